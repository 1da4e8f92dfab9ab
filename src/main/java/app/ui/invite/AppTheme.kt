/*
 * Brand colors, a downloadable-font setup and a theme object that maps those values to named
 * roles. AppTheme only re-exposes the top-level values, so changing a color here changes every
 * role that points at it.
 */
package app.ui.invite

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import com.pelranex.watchmoney.R

/**
 * Brand colors and Google Fonts typography shared by the screens.
 */

val nearBlack = Color(0xFF070707)
val faintWhite = Color(0x0AFFFFFF)
val subtleWhite = Color(0x0FFFFFFF)
val darkSurface = Color(0xFF0A0A0A)
val orange = Color(0xFFF97316)
val lightOrange = Color(0xFFFB923C)
val green = Color(0xFF22C55E)
val gray = Color(0xFF9CA3AF)
val mediumGray = Color(0xFF8A8A8A)
val darkGray = Color(0xFF6B6B6B)

/**
 * Fonts are fetched at runtime through the Google Play services font provider, which is checked
 * against the certificate array resource; both families share this one provider.
 */
private val provider = GoogleFont.Provider(
    providerAuthority = "com.google.android.gms.fonts",
    providerPackage = "com.google.android.gms",
    certificates = R.array.com_google_android_gms_fonts_certs
)

val manropeFontFamily = FontFamily(
    Font(GoogleFont("Manrope"), provider, FontWeight.Normal),
    Font(GoogleFont("Manrope"), provider, FontWeight.Medium),
    Font(GoogleFont("Manrope"), provider, FontWeight.Bold),
    Font(GoogleFont("Manrope"), provider, FontWeight.ExtraBold)
)

/**
 * Only the Bold weight is declared, so text asking this family for another weight gets the nearest
 * available face.
 */
val spaceGroteskFontFamily = FontFamily(
    Font(GoogleFont("Space Grotesk"), provider, FontWeight.Bold)
)

/**
 * The values above under the roles the invite and referral screens read.
 */
object AppTheme {
    // accent and accentColor, cardBackground and statusBackground, and bodyText and
    // primaryTextColor each hold the same value.
    val accent = orange
    val accentColor = orange
    val accentSecondary = lightOrange
    val cardBackground = faintWhite
    val statusBackground = faintWhite
    val cardBorder = subtleWhite
    val subtitleText = gray
    val bodyText = Color.White
    val primaryTextColor = Color.White
    // The package path is needed because inside this object the bare name would refer to this
    // property itself.
    val manropeFontFamily get() = app.ui.invite.manropeFontFamily
}
