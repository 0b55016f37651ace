/* Stand-in for the platform's rule context: tells a rule which object is being edited. */
package no.dravivio.mgt.rule.inf;

import no.dravivio.mgt.MOID;

public interface IContextProvider {

    MOID getMOID(Object sourceContext);
}
