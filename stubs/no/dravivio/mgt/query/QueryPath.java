/* Stand-in for the platform's query path: from a start object down to an end object. */
package no.dravivio.mgt.query;

import no.dravivio.mgt.MOID;

public class QueryPath {

    private final MOID from;
    private final MOID to;

    public QueryPath(MOID from, MOID to) {
        this.from = from;
        this.to = to;
    }

    public MOID getFrom() {
        return from;
    }

    public MOID getTo() {
        return to;
    }
}
