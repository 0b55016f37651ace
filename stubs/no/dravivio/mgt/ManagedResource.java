/*
 * Stand-in for the platform's network element: an in-memory store of managed objects and of the
 * containment relation that holds both the presentation tree and table membership.
 */
package no.dravivio.mgt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.dravivio.mgt.query.QueryPath;

public class ManagedResource {

    private final RID rid;
    private final Map<MOID, AttributeList> objects = new LinkedHashMap<MOID, AttributeList>();
    private final Map<MOID, Set<MOID>> children = new HashMap<MOID, Set<MOID>>();
    /** The {@code <classId>:} prefix of each class, learnt from the instances created. */
    private final Map<String, String> classIds = new HashMap<String, String>();

    public ManagedResource(RID rid) {
        this.rid = rid;
    }

    public RID getRID() {
        return rid;
    }

    /**
     * Creates an object; a null instance takes the next index not used by that class.
     */
    public synchronized MOID create(String className, String instance, AttributeList attributes) {
        if (instance == null) {
            String prefix = classIds.getOrDefault(className, "");
            int index = 1;
            while (objects.containsKey(new MOID(className, prefix + index, rid))) {
                index++;
            }
            instance = prefix + index;
        } else if (instance.indexOf(':') > 0) {
            classIds.put(className, instance.substring(0, instance.indexOf(':') + 1));
        }
        MOID moid = new MOID(className, instance, rid);
        objects.put(moid, attributes == null ? new AttributeList() : attributes);
        return moid;
    }

    public synchronized void delete(MOID moid) {
        objects.remove(moid);
    }

    /**
     * The attributes of an object, or null when it does not exist.
     */
    public synchronized AttributeList getAttributes(MOID moid) {
        return objects.get(moid);
    }

    /**
     * Refreshes the relation for the path: its end is linked under its start while it exists and
     * unlinked once it is gone. Returns the path's objects that exist.
     */
    public synchronized List<MOID> queryMBeans(QueryPath path) {
        if (objects.containsKey(path.getTo())) {
            link(path.getFrom(), path.getTo());
        } else if (children.containsKey(path.getFrom())) {
            children.get(path.getFrom()).remove(path.getTo());
        }
        List<MOID> found = new ArrayList<MOID>();
        for (MOID moid : new MOID[] {path.getFrom(), path.getTo()}) {
            if (objects.containsKey(moid)) {
                found.add(moid);
            }
        }
        return found;
    }

    /**
     * Puts a child (a folder's entry or a table's row) under its parent.
     */
    public synchronized void link(MOID parent, MOID child) {
        children.computeIfAbsent(parent, key -> new LinkedHashSet<MOID>()).add(child);
    }

    public synchronized List<MOID> getChildren(MOID parent) {
        return new ArrayList<MOID>(children.getOrDefault(parent, Set.of()));
    }

    /**
     * The objects of one class, in the order they were created.
     */
    public synchronized List<MOID> getMOIDs(String className) {
        List<MOID> found = new ArrayList<MOID>();
        for (MOID moid : objects.keySet()) {
            if (moid.getClassName().equals(className)) {
                found.add(moid);
            }
        }
        return found;
    }
}
