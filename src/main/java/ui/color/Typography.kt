/*
 * Builds the app-wide Material 3 Typography once, when the top-level value is first read. Every
 * text style shares one font family: a downloadable Google Font in four weights fetched through
 * the Play services font provider. If building that family throws, every style uses the system
 * sans-serif family instead.
 */
package ui.color

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R

val typography: Typography = run {
    // Falls back to the system sans-serif family when the downloadable font cannot be set up
    val family = try {
        // Authority and package name the Play services font provider; the certificate array
        // resource is what the provider is checked against.
        val provider = GoogleFont.Provider("com.google.android.gms.fonts", "com.google.android.gms", R.array.com_google_android_gms_fonts_certs)
        val font = GoogleFont("Inter")
        // The four declared weights cover every weight used below (Normal, Medium, SemiBold,
        // Bold), so no style asks for a weight without a matching font.
        FontFamily(Font(font, provider, FontWeight.Normal), Font(font, provider, FontWeight.Medium), Font(font, provider, FontWeight.SemiBold), Font(font, provider, FontWeight.Bold))
    } catch (e: Exception) {
        FontFamily.SansSerif
    }
    // Arguments are positional in Typography's order, display large to label small, 15 styles from
    // 40 sp down to 11 sp; bodyLarge at 15 sp is larger than titleSmall at 14 sp, and only
    // displayLarge enables tabular figures, so its digits keep equal widths.
    Typography(TextStyle(fontSize = 40.sp, fontWeight = FontWeight.Bold, lineHeight = 48.sp, letterSpacing = (-1).sp, fontFamily = family, fontFeatureSettings = "tnum"), TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, lineHeight = 40.sp, letterSpacing = (-0.5).sp, fontFamily = family), TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, lineHeight = 32.sp, fontFamily = family), TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, lineHeight = 28.sp, fontFamily = family), TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, lineHeight = 26.sp, fontFamily = family), TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, lineHeight = 24.sp, fontFamily = family), TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, lineHeight = 24.sp, fontFamily = family), TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp, fontFamily = family), TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp, fontFamily = family), TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp, fontFamily = family), TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp, fontFamily = family), TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp, fontFamily = family), TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium, lineHeight = 18.sp, fontFamily = family), TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp, letterSpacing = 0.sp, fontFamily = family), TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium, lineHeight = 14.sp, letterSpacing = 0.5.sp, fontFamily = family))
}
