package srk.apps.llc.newnotepad

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chosen language (the String "current_language" the language screens store) is applied at start. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @After
    fun tearDown() = TestHost.finish()

    private fun MainActivity.language() = resources.configuration.locales[0].language

    @Test
    fun theStoredLanguageIsAppliedAndAnUnknownOneFallsBack() {
        // An unknown code gives way to the device's language (English here), which is stored.
        val activity = TestHost.start("firstopen" to false, "current_language" to "xx")
        assertEquals("en", activity.language())
        assertEquals("en", activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            .getString("current_language", null))

        assertEquals("fr", TestHost.start("firstopen" to false, "current_language" to "fr").language())
    }
}
