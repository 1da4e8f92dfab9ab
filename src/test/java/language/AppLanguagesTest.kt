/*
 * Checks that language codes are trimmed, case-folded and read with underscores as hyphens.
 * Unsupported or empty input falls back to pt-BR.
 */
package language

import org.junit.Assert.assertEquals
import org.junit.Test

class AppLanguagesTest {
    @Test
    fun normalizesToASupportedCode() {
        assertEquals("pt-BR", AppLanguages.normalizeLanguageCode(" PT_BR "))
        assertEquals("en", AppLanguages.normalizeLanguageCode("EN"))
        assertEquals("pt-BR", AppLanguages.normalizeLanguageCode("en-US"))
        assertEquals("pt-BR", AppLanguages.normalizeLanguageCode(""))
        // Every offered language normalizes to itself, so each can be chosen.
        AppLanguages.SUPPORTED_LANGUAGES.forEach {
            assertEquals(it.code, AppLanguages.normalizeLanguageCode(it.code))
        }
    }
}
