package ui.color

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.font.resolveAsTypeface
import androidx.compose.ui.graphics.toArgb
import com.pelranex.watchmoney.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import ui.components.InfoCard
import ui.components.PrimaryActionButton
import ui.components.ScreenContainer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WatchMoneyThemeTest {
    @Test
    fun screenInsideTheThemeIsDarkAndUsesTheShippedFonts() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var scheme: ColorScheme? = null
        activity.setContent {
            WatchMoneyTheme {
                scheme = MaterialTheme.colorScheme
                ScreenContainer {
                    InfoCard("Saldo", "1.250 pontos")
                    PrimaryActionButton("Continuar") {}
                }
            }
        }
        ShadowLooper.idleMainLooper()
        assertEquals(AppColors.accent, scheme!!.primary)
        assertEquals(AppColors.background, scheme!!.background)

        val view = activity.window.decorView
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        assertEquals(AppColors.background.toArgb(), shot.getPixel(view.width / 2, view.height - 10))

        // Inter and Space Grotesk are served from res/font: the text measures as with those
        // files, not as with the platform's default face.
        val resolver = createFontFamilyResolver(activity)
        fun width(typeface: Typeface) = Paint().apply { this.typeface = typeface; textSize = 40f }.measureText("WatchMoney 1.250")
        val inter = resolver.resolveAsTypeface(typography.bodyLarge.fontFamily).value
        assertEquals(width(activity.resources.getFont(R.font.inter)), width(inter))
        assertNotEquals(width(Typeface.DEFAULT), width(inter))
        val grotesk = resolver.resolveAsTypeface(app.ui.invite.spaceGroteskFontFamily, FontWeight.Bold).value
        assertEquals(width(Typeface.create(activity.resources.getFont(R.font.space_grotesk), 700, false)), width(grotesk))
    }
}
