/*
 * Renders a screen inside WatchMoneyTheme in a Robolectric activity and captures the color scheme
 * and typography that the theme provides. It then checks three palette colors and the font file
 * each family resolves to. The captured values are set only once composition has run, which idling
 * the main looper brings about before the assertions.
 */
package ui.color

import android.graphics.Typeface
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.font.resolveAsTypeface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLegacyTypeface
import org.robolectric.shadows.ShadowLooper
import ui.components.InfoCard
import ui.components.ScreenContainer

@RunWith(RobolectricTestRunner::class)
class WatchMoneyThemeTest {
    @Test
    fun screenInsideTheThemeGetsTheDarkPaletteAndTheShippedFonts() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var scheme: ColorScheme? = null
        var type: Typography? = null
        activity.setContent {
            WatchMoneyTheme {
                scheme = MaterialTheme.colorScheme
                type = MaterialTheme.typography
                ScreenContainer { InfoCard("Saldo", "1.250 pontos") }
            }
        }
        ShadowLooper.idleMainLooper()
        assertEquals(Color(0xFF0F0F10), scheme!!.background)
        assertEquals(Color(0xFFFF6B1A), scheme!!.primary)
        assertEquals(Color(0xFFF5F5F7), scheme!!.onSurface)

        // Each family is loaded from the file shipped under its name, in the weight asked for.
        val resolver = createFontFamilyResolver(activity)
        fun loaded(family: FontFamily?, weight: FontWeight): Pair<String, Int> {
            val typeface: Typeface = resolver.resolveAsTypeface(family, weight).value
            // Robolectric's legacy typeface shadow records the path the typeface was loaded from
            // as familyName and the weight as style. The pair therefore names the file and the
            // weight.
            val desc = Shadow.extract<ShadowLegacyTypeface>(typeface).fontDescription
            return desc.familyName to desc.style
        }
        assertEquals("res/font/inter.ttf" to 500, loaded(type!!.bodyLarge.fontFamily, FontWeight.Medium))
        // Space Grotesk is reached through the invite screen's family rather than the typography,
        // and resolves to space_grotesk.ttf at weight 700.
        assertEquals("res/font/space_grotesk.ttf" to 700, loaded(app.ui.invite.spaceGroteskFontFamily, FontWeight.Bold))
    }
}
