/*
 * Stand-in for the platform's constraint repository: one per process, it makes the constraint of
 * an id for a resource once, with the factory registered for that id, and then shares it.
 */
package no.dravivio.common.val;

import java.util.HashMap;
import java.util.Map;

import no.dravivio.client.util.MgtUtil;
import no.dravivio.mgt.RID;
import no.dravivio.mgt.constrfac.AxxMOIDEnumConstraintFactory;

public class ConstraintRepository {

    private static final ConstraintRepository INSTANCE = new ConstraintRepository();

    private final Map<String, AxxMOIDEnumConstraintFactory> factories = new HashMap<String, AxxMOIDEnumConstraintFactory>();
    private final Map<String, AxxValueConstraint> constraints = new HashMap<String, AxxValueConstraint>();

    public static ConstraintRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the factory of a constraint id, dropping the constraints made by an earlier one.
     */
    public synchronized void register(String constraintId, AxxMOIDEnumConstraintFactory factory) {
        factories.put(constraintId, factory);
        constraints.keySet().removeIf(key -> key.startsWith(constraintId + "@"));
    }

    public synchronized AxxValueConstraint getConstraint(String constraintId, RID containerId) {
        String key = constraintId + "@" + containerId;
        if (!constraints.containsKey(key)) {
            AxxMOIDEnumConstraintFactory factory = factories.get(constraintId);
            if (factory == null) {
                throw new IllegalArgumentException("no factory for constraint " + constraintId);
            }
            constraints.put(key, factory.createConstraint(MgtUtil.getInstance().getMgtService().getResource(containerId), this));
        }
        return constraints.get(key);
    }
}
