/*
 * Declares the language record: a code plus two display names.
 */
package language

data class AppLanguage(
    val code: String,
    val displayName: String,
    val nativeName: String
)
