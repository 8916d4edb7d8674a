/*
 * Checks that AddressChecker accepts a grove link with a 300-character path and rejects one with
 * 1500 characters.
 */
package taskscreen

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AddressCheckerTest {
    @Test
    fun linkFitsOnlyWhileItsQrCodeStaysWithinVersion25() {
        assertTrue(AddressChecker.isSupportedLink("grove://tasks/" + "a".repeat(300)))
        assertFalse(AddressChecker.isSupportedLink("grove://tasks/" + "a".repeat(1500)))
    }
}
