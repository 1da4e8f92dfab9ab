/*
 * Holds the ranking screen's colors and fonts. Colors are read from AppColors, several of them as
 * aliases of each other, and two font families are built from Google Fonts in the init block.
 */
package app.theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import ui.color.AppColors
import com.pelranex.watchmoney.R

internal object RankingTheme {
    val displayFont: FontFamily
    val bodyFont: FontFamily

    val colorPrimary = AppColors.primary
    val colorSurface = AppColors.surface
    val colorOnSurface = AppColors.onSurface
    val colorAccent = AppColors.accent
    /**
     * Aliases: colorOnAccent resolves to accent, colorCard and colorSecondary to surface,
     * colorDanger and colorButton to warning, and colorBronze to muted.
     */
    val colorOnAccent = colorAccent
    val colorBorder = AppColors.border
    val colorCard = colorSurface
    val colorHighlight = AppColors.highlight
    val colorMuted = AppColors.muted
    val colorSuccess = AppColors.success
    val colorWarning = AppColors.warning
    val colorDanger = colorWarning
    val colorSecondary = colorCard
    val colorGold = AppColors.gold
    val colorBronze = colorMuted
    val colorButton = colorDanger

    // Fonts are loaded through the Google Fonts provider.
    init {
        // The provider targets the Google Play services font provider, with certificates from a
        // resource array used to verify it.
        val provider = GoogleFont.Provider(
            providerAuthority = "com.google.android.gms.fonts",
            providerPackage = "com.google.android.gms",
            certificates = R.array.com_google_android_gms_fonts_certs
        )
        // The display family offers only the Bold and Black weights. The body family offers
        // Normal, Medium, SemiBold and Bold.
        displayFont = FontFamily(
            Font(GoogleFont("Fraunces"), provider, FontWeight.Bold),
            Font(GoogleFont("Fraunces"), provider, FontWeight.Black)
        )
        bodyFont = FontFamily(
            Font(GoogleFont("Manrope"), provider, FontWeight.Normal),
            Font(GoogleFont("Manrope"), provider, FontWeight.Medium),
            Font(GoogleFont("Manrope"), provider, FontWeight.SemiBold),
            Font(GoogleFont("Manrope"), provider, FontWeight.Bold)
        )
    }
}
