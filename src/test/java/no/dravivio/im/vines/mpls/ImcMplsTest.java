/*
 * Checks the mapping from numeric class ids to ImcMpls constants.
 */
package no.dravivio.im.vines.mpls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ImcMplsTest {

    @Test
    public void imcMplsMapsKnownClassIdsOnly() {
        assertEquals(ImcMpls.MPLSTUNNEL, ImcMpls.fromClassId(403));
        assertEquals("no.dravivio.im.vines.mpls.MplsTunnel", ImcMpls.fromClassId(403).getClassName());
        // 344 maps to no constant, so fromClassId gives null rather than failing.
        assertNull(ImcMpls.fromClassId(344));
    }
}
