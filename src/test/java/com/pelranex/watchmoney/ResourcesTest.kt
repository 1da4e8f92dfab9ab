/*
 * Checks string resources under the pt-rBR and en qualifiers, two of them looked up by numeric id
 * rather than through R; those lookups hold only while the generated ids keep these numbers.
 */
package com.pelranex.watchmoney

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    @Config(qualifiers = "pt-rBR")
    fun literalIdsResolveToTheDefaultPortugueseTexts() {
        // The Google server client id and the phase label are read by literal id in the code.
        assertEquals(
            "000000000000-placeholder.apps.googleusercontent.com",
            context.getString(2131755217),
        )
        // The argument 3 fills the label: "Fase 3" here, "Level 3" under English.
        assertEquals("Fase 3", context.getString(2131755199, 3))
        assertEquals("Configurações", context.getString(R.string.settings_title))
    }

    @Test
    @Config(qualifiers = "en")
    fun englishReplacesTheTexts() {
        assertEquals("Level 3", context.getString(2131755199, 3))
        assertEquals("Settings", context.getString(R.string.settings_title))
    }
}
