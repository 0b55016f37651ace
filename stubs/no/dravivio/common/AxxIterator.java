/* Stand-in for the platform's batch iterator over query results. */
package no.dravivio.common;

import java.util.List;

public class AxxIterator {

    private final List<?> items;
    private int next;

    public AxxIterator(List<?> items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }

    public boolean hasNext() {
        return next < items.size();
    }

    /**
     * The next items, at most n of them.
     */
    public Object[] next_n(int n) {
        int end = Math.min(next + n, items.size());
        Object[] batch = items.subList(next, end).toArray();
        next = end;
        return batch;
    }
}
