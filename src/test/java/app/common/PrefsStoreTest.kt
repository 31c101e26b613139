/*
 * Checks that PrefsStore returns the caller's default when a key holds a value of another type, or
 * when the value's stored lifetime has passed.
 */
package app.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsStoreTest {

    @Test
    fun valueOfAnotherTypeOrPastItsExpiryReadsAsDefault() {
        PrefsStore.putBoolean("k", true)
        assertEquals("d", PrefsStore.getString("k", "d"))
        PrefsStore.putString("k", "v", 1)
        assertFalse(PrefsStore.getBoolean("k", false))
        assertEquals("v", PrefsStore.getString("k", "d"))
        // Waiting 1100 ms outlasts the lifetime of 1 passed to putString above. The read below
        // must therefore fall back to the default.
        Thread.sleep(1100)
        assertEquals("d", PrefsStore.getString("k", "d"))
    }
}
