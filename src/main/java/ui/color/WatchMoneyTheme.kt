/*
 * Defines the app's dark Material 3 colour scheme from AppColors and a theme composable that
 * applies it with the shared shapes and typography. Few colours fill many roles: background is the
 * colour on primary, secondary and tertiary, and onSurface is the colour on the containers,
 * background, surface and error. The secondary, tertiary and error containers all take
 * surfaceVariant.
 */
package ui.color

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * The palette is read once, on first access; roles not passed to darkColorScheme keep its
 * defaults.
 */
val DarkColorScheme: ColorScheme = run {
    val primary = AppColors.primary
    val background = AppColors.background
    val primaryContainer = AppColors.primaryContainer
    val onSurface = AppColors.onSurface
    val secondary = AppColors.secondary
    val surfaceVariant = AppColors.surfaceVariant
    val tertiary = AppColors.tertiary
    val surface = AppColors.surface
    val onSurfaceVariant = AppColors.onSurfaceVariant
    val outline = AppColors.outline
    val outlineVariant = AppColors.outlineVariant
    val error = AppColors.error
    // inverseSurface and inverseOnSurface swap onSurface and background, so inverted elements get
    // the reverse of the normal text-on-background pairing.
    darkColorScheme(
        primary = primary,
        onPrimary = background,
        primaryContainer = primaryContainer,
        onPrimaryContainer = onSurface,
        inversePrimary = AppColors.inversePrimary,
        secondary = secondary,
        onSecondary = background,
        secondaryContainer = surfaceVariant,
        onSecondaryContainer = onSurface,
        tertiary = tertiary,
        onTertiary = background,
        tertiaryContainer = surfaceVariant,
        onTertiaryContainer = onSurface,
        background = background,
        onBackground = onSurface,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        surfaceTint = primary,
        inverseSurface = onSurface,
        inverseOnSurface = background,
        error = error,
        onError = onSurface,
        errorContainer = surfaceVariant,
        onErrorContainer = onSurface,
        outline = outline,
        outlineVariant = outlineVariant,
        scrim = background
    )
}

/**
 * The same dark scheme is always applied; there is no light scheme and no check of the system
 * dark-mode setting.
 */
@Composable
fun WatchMoneyTheme(
    content: @Composable () -> Unit
) {
    // Arguments are positional: color scheme, shapes, typography, then content.
    MaterialTheme(DarkColorScheme, RewardInfo.shapes, typography, content)
}
