/*
 * Defines the languages the app offers and keeps the user's choice in shared preferences.
 * saveLanguage normalizes a code and stores it. localizedContext later reads it back, normalizes
 * it again and builds a context whose resources use that locale. Both go through
 * normalizeLanguageCode, so any stored or passed code resolves to one of the listed codes.
 */
package language

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object AppLanguages {

    /**
     * Forty entries with pt-BR first; displayName holds the Portuguese name and nativeName the
     * name in the language itself. normalizeLanguageCode returns each code here unchanged, so the
     * two lists must be edited together.
     */
    val SUPPORTED_LANGUAGES = listOf(
        AppLanguage("pt-BR", "Português", "Português"),

        AppLanguage("en", "Inglês", "English"),
        AppLanguage("es", "Espanhol", "Español"),
        AppLanguage("de", "Alemão", "Deutsch"),
        AppLanguage("fr", "Francês", "Français"),

        AppLanguage("ja", "Japonês", "日本語"),
        AppLanguage("ko", "Coreano", "한국어"),

        AppLanguage("nl", "Holandês", "Nederlands"),
        AppLanguage("sv", "Sueco", "Svenska"),

        AppLanguage("ar", "Árabe", "العربية"),
        AppLanguage("it", "Italiano", "Italiano"),
        AppLanguage("ru", "Russo", "Русский"),

        AppLanguage("pl", "Polonês", "Polski"),
        AppLanguage("tr", "Turco", "Türkçe"),
        AppLanguage("id", "Indonésio", "Bahasa Indonesia"),
        AppLanguage("hi", "Hindi", "हिन्दी"),

        AppLanguage("th", "Tailandês", "ไทย"),
        AppLanguage("vi", "Vietnamita", "Tiếng Việt"),

        AppLanguage("da", "Dinamarquês", "Dansk"),
        AppLanguage("no", "Norueguês", "Norsk"),
        AppLanguage("fi", "Finlandês", "Suomi"),

        AppLanguage("cs", "Tcheco", "Čeština"),
        AppLanguage("ro", "Romeno", "Română"),
        AppLanguage("hu", "Húngaro", "Magyar"),
        AppLanguage("el", "Grego", "Ελληνικά"),
        AppLanguage("uk", "Ucraniano", "Українська"),
        AppLanguage("bg", "Búlgaro", "Български"),
        AppLanguage("hr", "Croata", "Hrvatski"),
        AppLanguage("sk", "Eslovaco", "Slovenčina"),
        AppLanguage("sl", "Esloveno", "Slovenščina"),
        AppLanguage("lt", "Lituano", "Lietuvių"),
        AppLanguage("lv", "Letão", "Latviešu"),
        AppLanguage("et", "Estoniano", "Eesti"),

        AppLanguage("ms", "Malaio", "Bahasa Melayu"),
        AppLanguage("fil", "Filipino", "Filipino"),
        AppLanguage("bn", "Bengali", "বাংলা"),
        AppLanguage("ur", "Urdu", "اردو"),
        AppLanguage("fa", "Persa", "فارسی"),
        AppLanguage("he", "Hebraico", "עברית"),
        AppLanguage("sw", "Suaíli", "Kiswahili")
    )

    /**
     * Maps free-form input to a listed code, ignoring case and surrounding spaces. For example, "
     * PT_BR " becomes pt-BR and "EN" becomes en, while "en-US" becomes pt-BR because only bare
     * codes are matched.
     */
    fun normalizeLanguageCode(languageCode: String): String {
        val normalized = languageCode
            .trim()
            .lowercase()

        // Unknown codes fall back to Brazilian Portuguese
        return when (normalized) {
            "pt", "pt-br", "pt_br" -> "pt-BR"
            "en", "es", "de", "fr", "ja", "ko", "nl", "sv", "ar", "it",
            "ru", "pl", "tr", "id", "hi", "th", "vi", "da", "no", "fi",
            "cs", "ro", "hu", "el", "uk", "bg", "hr", "sk", "sl", "lt",
            "lv", "et", "ms", "fil", "bn", "ur", "fa", "he", "sw" -> normalized
            else -> "pt-BR"
        }
    }

    /**
     * Stores the chosen language (normalized) and marks the choice as made. The activities apply it
     * when they next start.
     */
    fun saveLanguage(context: Context, languageCode: String) {
        // Both keys must match the ones localizedContext reads; apply commits the edit without
        // blocking the caller.
        context.getSharedPreferences("watchmoney_prefs", Context.MODE_PRIVATE).edit()
            .putString("watchmoney_language_code", normalizeLanguageCode(languageCode))
            .putBoolean("watchmoney_language_selected", true)
            .apply()
    }

    /**
     * The stored language applied to a base context, as MainActivity.attachBaseContext does, for
     * the other activities.
     */
    fun localizedContext(base: Context): Context {
        // Normalizing again means a missing, null or unexpected stored value still yields a listed
        // code, pt-BR by default.
        val code = normalizeLanguageCode(
            base.getSharedPreferences("watchmoney_prefs", Context.MODE_PRIVATE)
                .getString("watchmoney_language_code", "pt-BR") ?: "pt-BR"
        )
        // Locale(code) sets only the language, so pt-BR needs its language and region passed
        // separately.
        val locale = if (code == "pt-BR") Locale("pt", "BR") else Locale(code)
        // Also changes the process-wide default locale, which affects locale-sensitive formatting
        // outside these resources.
        Locale.setDefault(locale)
        // The base configuration is copied so that the base context's own resources are left
        // unchanged.
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        return base.createConfigurationContext(config)
    }
}
