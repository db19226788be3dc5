/*
 * Checks that parseContentRange trims surrounding spaces and returns null for an end before its
 * start, an end at the total length, or null input.
 */
package app.update

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ContentRangeParserTest {
    @Test
    fun acceptsOnlyConsistentRanges() {
        assertEquals(ContentRange(100, 199, 250), ContentRangeParser.parseContentRange(" bytes 100-199/250 "))
        assertNull(ContentRangeParser.parseContentRange("bytes 100-99/250"))
        assertNull(ContentRangeParser.parseContentRange("bytes 0-250/250"))
        assertNull(ContentRangeParser.parseContentRange(null))
    }
}
