/*
 * Holds the app's shared colour values and a Manrope font family that is downloaded through the
 * Google Play services font provider, so screens read them from one object. Several colours are
 * exposed again under a second set of names further down, and both name sets resolve to the same
 * values.
 */
package app.ui.profile

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont

object AppTheme {

    /**
     * Each Long is in Compose's ARGB form, with the top byte as alpha, so a leading FF gives a
     * fully opaque colour.
     */
    val colorGreen = Color(0xFF0A0A0A)
    val colorBlueDark = Color(0xFF141414)
    val colorTealDark = Color(0xFF171717)
    val colorGreenDark = Color(0xFF1F1F1F)

    val colorWhite = Color(0xFFFFFFFF)
    val colorGrayLight = Color(0xFF9CA3AF)
    val colorGrayMedium = Color(0xFF6B6B6B)
    val colorGrayDark = Color(0xFF5B5B5B)
    val colorGrayPale = Color(0xFFD4D4D4)

    val colorRedSoft = Color(0xFFF97316)
    /**
     * These two keep the RGB of colorRedSoft and change only the alpha byte, which makes them
     * translucent tints of it.
     */
    val colorShadow = Color(0x1FF97316)
    val colorOverlay = Color(0x59F97316)

    val colorNavy = Color(0xFF22C55E)
    val colorSubtitle = Color(0xFFEF4444)

    init {
        Color(0x14EF4444)
        Color(0x66EF4444)
    }

    /**
     * The provider checks the font provider's signing certificates against this array resource.
     */
    private val manropeProvider = GoogleFont.Provider(
        providerAuthority = "com.google.android.gms.fonts",
        providerPackage = "com.google.android.gms",
        certificates = com.pelranex.watchmoney.R.array.com_google_android_gms_fonts_certs
    )

    /**
     * All six entries share one family name and provider and differ only in weight, so Compose
     * picks the entry that matches the requested FontWeight.
     */
    val manropeFamily: FontFamily = FontFamily(
        Font(googleFont = GoogleFont("Manrope"), fontProvider = manropeProvider, weight = FontWeight.Normal),
        Font(googleFont = GoogleFont("Manrope"), fontProvider = manropeProvider, weight = FontWeight.Medium),
        Font(googleFont = GoogleFont("Manrope"), fontProvider = manropeProvider, weight = FontWeight.SemiBold),
        Font(googleFont = GoogleFont("Manrope"), fontProvider = manropeProvider, weight = FontWeight.Bold),
        Font(googleFont = GoogleFont("Manrope"), fontProvider = manropeProvider, weight = FontWeight.ExtraBold),
        Font(googleFont = GoogleFont("Manrope"), fontProvider = manropeProvider, weight = FontWeight.Black)
    )

    // The same colours and font under the names the settings and daily bonus screens read.
    val colorRed = colorSubtitle
    val backgroundColor = colorGreen
    val surfaceColor = colorBlueDark
    val secondaryColor = colorTealDark
    val accentColor = colorRedSoft
    val borderColor = colorNavy
    val textColor = colorWhite
    val subtitleColor = colorGrayLight
    val mutedColor = colorGrayMedium
    val manropeFontFamily = manropeFamily
}
