/* Stand-in for the platform's table MBean: the rows of one table object. */
package no.dravivio.mgt;

import java.util.function.Predicate;

import no.dravivio.common.AxxIterator;

public interface AxxMBTableMBean {

    MOID[] getRows();

    /**
     * Iterates over the rows as MoAttributeLists; a null filter keeps every row.
     */
    AxxIterator getRowIterator(Predicate<MoAttributeList> filter);
}
