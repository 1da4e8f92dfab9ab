package ui.color

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The app's dark palette. The first block holds the colours themselves, taken from the palette
 * at the top of ScreenComposablesKt; every later member is another name the screens read for one
 * of them.
 */
object AppColors {
    val background = Color(0xFF0F0F10)
    val surface = Color(0xFF1A1A1C)
    val surfaceVariant = Color(0xFF26262A)
    val border = Color(0xFF2C2C2E)
    // Alpha 0x0F is about 6% white, the faint divider of the bottom bar.
    val borderSubtle = Color(0x0FFFFFFF)
    val textPrimary = Color(0xFFF5F5F7)
    val textSecondary = Color(0xFF8E8E93)
    val textMuted = Color(0xFF6B6B6B)
    val textTertiary = Color(0xFF52525B)
    val accent = Color(0xFFFF6B1A)
    val accentPressed = Color(0xFFCC5614)
    val accentSecondary = Color(0xFFFB923C)
    val accentSurface = Color(0xFF2A1509)
    // About 10% of the orange, as behind the selected bottom-bar pill.
    val accentContainer = Color(0x1AFF6B1A)
    val onAccent = Color.White
    val muted = Color(0xFF3A3A3C)
    val success = Color(0xFF30D158)
    val error = Color(0xFFFF453A)
    val warning = Color(0xFFF59E0B)
    val gold = Color(0xFFFFD60A)
    val chartFill = Color(0x26FF6B1A)

    // Material colour scheme slots (WatchMoneyTheme)
    val primary = accent
    val onPrimary = onAccent
    val primaryContainer = accentSurface
    val inversePrimary = accentPressed
    val secondary = accentSecondary
    val tertiary = gold
    val onSurface = textPrimary
    val onSurfaceVariant = textSecondary
    val outline = border
    val outlineVariant = borderSubtle

    // Other names for the same colours
    val positive = success
    val negative = error
    val danger = error
    val warningColor = warning
    val highlight = gold
    @get:JvmName("getGoldCapital")
    val Gold = gold
    val cardBackground = surface
    val cardBorder = border
    val gradientStart = surface
    val gradientEnd = surfaceVariant
    val cardGradientStart = gradientStart
    val cardGradientEnd = gradientEnd
    val dialogSurface = surface
    val rowBackground = surface
    val rowHighlight = accentSurface
    val infoBackground = surfaceVariant
    val buttonBackground = surfaceVariant
    val buttonContainerColor = accent
    val buttonText = textPrimary
    val title = textPrimary
    val titleText = textPrimary
    val titleTextColor = textPrimary
    val brandText = textPrimary
    val textHighlight = textPrimary
    val iconTint = textPrimary
    val backIconColor = textPrimary
    val memoryButtonColor = textPrimary
    val subtitle = textSecondary
    val secondaryText = textSecondary
    val loadingText = textSecondary
    val loginLanguageColor = textSecondary
    val hintTextColor = textMuted
    val spinner = accent
    val link = accent
    val LinkTextColor = accent
    val LinkIconColor = accent
    val textButtonColor = accent
    val payoutButtonColor = accent
}

/**
 * Spacing and sizes, on one 4/8/12/16/24/32 dp scale. AppDimens2, Dimens and DimenTokens name
 * this same object.
 */
object AppDimens {
    val spacingXs = 4.dp
    val spacingSm = 8.dp
    val spacingMd = 12.dp
    val spacingLg = 16.dp
    val spacingXl = 24.dp
    val xxl = 32.dp
    val buttonHeight = 52.dp
    val spinnerLg = 40.dp

    val xs = spacingXs
    val spaceXs = spacingXs
    val extraSmall = spacingXs
    val textSpacing = spacingXs
    val sm = spacingSm
    val spaceSm = spacingSm
    val small = spacingSm
    val spacingSmall = spacingSm
    val smallSpacing = spacingSm
    val itemSpacingSm = spacingSm
    val iconSpacing = spacingSm
    val iconTextSpacing = spacingSm
    val iconGap = spacingSm
    val rowSpacing = spacingSm
    val stepSpacing = spacingSm
    val md = spacingMd
    val spaceMd = spacingMd
    val medium = spacingMd
    val spacingMedium = spacingMd
    val spacing = spacingMd
    val itemSpacing = spacingMd
    val listSpacing = spacingMd
    val cardSpacing = spacingMd
    val contentSpacing = spacingMd
    val columnGap = spacingMd
    val spinnerSpacing = spacingMd
    val lg = spacingLg
    val spaceLg = spacingLg
    val large = spacingLg
    val spacingLarge = spacingLg
    val padding = spacingLg
    val cardPadding = spacingLg
    val contentPadding = spacingLg
    val screenPadding = spacingLg
    val screenHorizontal = spacingLg
    val horizontal = spacingLg
    val topPadding = spacingLg
    val logoSpacing = spacingLg
    val xl = spacingXl
    val spaceXl = spacingXl
    val extraLarge = spacingXl
    val sectionSpacing = spacingXl
    val sectionGap = spacingXl

    // Names of the splash and memory-game holders (AppSpacing, AppPadding)
    val gap = spacingSm
    val inset = spacingMd
    val screen = screenPadding
}

typealias AppDimens2 = AppDimens
typealias Dimens = AppDimens
typealias DimenTokens = AppDimens

/**
 * Corner radii, used as RoundedCornerShape(AppShapes.x). Shapes2 names this same object.
 */
object AppShapes {
    val small = 8.dp
    val medium = 12.dp
    val large = 16.dp
    val heroRadius = 20.dp
    // Larger than any control, so the corners meet and the ends are round.
    val pillRadius = 999.dp
    val chipRadius = 10.dp

    val cornerSmall = small
    val badgeRadius = small
    val cornerRadius = medium
    val buttonRadius = medium
    val buttonCornerRadius = medium
    val fieldCorner = medium
    val calloutCorner = medium
    val infoCorner = medium
    val bannerCorner = medium
    val cornerLarge = large
    val cardRadius = large
    val cardCorner = large
    val chip = chipRadius
}

typealias Shapes2 = AppShapes

object AppEasings {
    val smooth: Easing = FastOutSlowInEasing
    // Overshoots a little past the target before settling, like a spring.
    val EaseSpring: Easing = CubicBezierEasing(0.34f, 1.56f, 0.64f, 1f)
}

/**
 * The Material shapes WatchMoneyTheme installs, built from AppShapes.
 */
object RewardInfo {
    val shapes = Shapes(
        small = RoundedCornerShape(AppShapes.small),
        medium = RoundedCornerShape(AppShapes.medium),
        large = RoundedCornerShape(AppShapes.large)
    )
}
