/* Stand-in for the platform's rule base class: a rule reads input attributes and sets one output. */
package no.dravivio.mgt.rule;

import no.dravivio.mgt.AttributeList;
import no.dravivio.mgt.rule.inf.IContextProvider;

public abstract class AbstractDefaultRule {

    protected final String[] inputAttributes;
    protected final String outputAttribute;

    protected AbstractDefaultRule(String[] inputAttributes, String outputAttribute) {
        this.inputAttributes = inputAttributes;
        this.outputAttribute = outputAttribute;
    }

    public abstract AttributeList evaluate(Object sourceContext, AttributeList list, IContextProvider context, Object userData);
}
