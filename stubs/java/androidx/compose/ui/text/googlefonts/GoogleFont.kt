// Stand-in for androidx.compose.ui.text.googlefonts (ui-text-google-fonts), which the registry does
// not serve. Instead of downloading a family through the Play services font provider, a GoogleFont
// loads the font file the app ships in res/font under the family's name, lower-cased with spaces as
// underscores ("Space Grotesk" -> res/font/space_grotesk.ttf). The provider's certificates are kept
// but not checked, since no provider is asked.
package androidx.compose.ui.text.googlefonts

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.AndroidFont
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

class GoogleFont(val name: String) {
    class Provider(val providerAuthority: String, val providerPackage: String, val certificates: Int)
}

fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal
): androidx.compose.ui.text.font.Font = ShippedFont(googleFont.name.lowercase().replace(' ', '_'), weight, style)

private class ShippedFont(
    val fileName: String,
    override val weight: FontWeight,
    override val style: FontStyle
) : AndroidFont(FontLoadingStrategy.Blocking, ShippedFontLoader, FontVariation.Settings(weight, style))

private object ShippedFontLoader : AndroidFont.TypefaceLoader {
    override fun loadBlocking(context: Context, font: AndroidFont): Typeface {
        font as ShippedFont
        val id = context.resources.getIdentifier(font.fileName, "font", context.packageName)
        check(id != 0) { "No font file res/font/${font.fileName} for this family" }
        // One file serves every weight of a family; the weight and slant asked for are applied to it.
        return Typeface.create(context.resources.getFont(id), font.weight.weight, font.style == FontStyle.Italic)
    }

    override suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface = loadBlocking(context, font)
}
