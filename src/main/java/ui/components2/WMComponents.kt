/*
 * Shared Compose building blocks for the app's screens: avatars, stat and filter chips, section
 * headers, a sliding segmented control, cards, empty states, progress bars, icon badges, a primary
 * button and loading placeholders. Each composable is stateless toward its caller. Selection,
 * progress, loading and enabled flags come in as parameters, and user actions go out through
 * callbacks, so the caller must feed the new value back for the UI to change. Colors, spacing,
 * radii and easing all come from the AppColors, AppDimens, AppDimens2, AppShapes and AppEasings
 * tokens, so restyling happens there rather than here. The only internal state is animation state
 * and interaction sources, remembered per call site. avatarResourceId turns a stored avatar key
 * into the drawable that WMAvatarRing accepts as avatarResId.
 */
package ui.components2

import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppDimens2
import ui.color.AppEasings
import ui.color.AppShapes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.pelranex.watchmoney.R

/**
 * Resolve um [avatarId] para o recurso drawable correspondente.
 *
 * Espera um valor como "avatar3" e retorna o id do drawable, ou null se não houver
 * correspondência.
 *
 * @param avatarId identificador do avatar
 * @return resource id do drawable, ou null se o avatarId for nulo/vazio/desconhecido
 */
fun avatarResourceId(avatarId: String?): Int? {
    // Null, empty and whitespace-only ids stop here, so callers get null rather than a failed
    // lookup.
    if (avatarId.isNullOrBlank()) return null
    // Trimming lets " avatar3 " match, but the lookup stays case-sensitive: "Avatar3" returns
    // null.
    val value = avatarId.trim()
    // ids dos recursos drawable de cada avatar
    val mapping = mapOf(
        "avatar1"  to R.drawable.avatar1,
        "avatar2"  to R.drawable.avatar2,
        "avatar3"  to R.drawable.avatar3,
        "avatar4"  to R.drawable.avatar4,
        "avatar5"  to R.drawable.avatar5,
        "avatar6"  to R.drawable.avatar6,
        "avatar7"  to R.drawable.avatar7,
        "avatar8"  to R.drawable.avatar8,
        "avatar9"  to R.drawable.avatar9,
        "avatar10" to R.drawable.avatar10,
        "avatar11" to R.drawable.avatar11,
        "avatar12" to R.drawable.avatar12,
        "avatar13" to R.drawable.avatar13,
        "avatar14" to R.drawable.avatar14,
        "avatar15" to R.drawable.avatar15,
        "avatar16" to R.drawable.avatar16,
        "avatar17" to R.drawable.avatar17,
        "avatar18" to R.drawable.avatar18,
        "avatar19" to R.drawable.avatar19
    )
    // Any key outside the nineteen listed entries, such as "avatar20", yields null, because a Map
    // lookup returns null for missing keys.
    return mapping[value]
}

// ---------------------------------------------------------------------------
// Avatar com anel
// ---------------------------------------------------------------------------

@Composable
fun WMAvatarRing(
    name: String,
    avatarResId: Int?,
    avatarUrl: String?,
    size: Dp,
    ringWidth: Dp,
    ringColor: Color,
    modifier: Modifier = Modifier
) {
    // The outer box is the avatar plus the ring on both sides. For example, size 48.dp with
    // ringWidth 3.dp gives a 54.dp box, so the ring has exactly a 3.dp margin around the inner
    // circle.
    Box(
        modifier = modifier.size(size + ringWidth * 2),
        contentAlignment = Alignment.Center
    ) {
        // This full-size circle only draws the ring. The border is painted inside its bounds, so
        // it fills the margin left around the inner avatar circle, at 60% of ringColor's alpha.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .border(ringWidth, ringColor.copy(alpha = 0.6f), CircleShape)
        )
        // The inner circle holds the picture or initials; surfaceVariant shows behind images with
        // transparent areas and behind the initials fallback.
        Box(
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
                .background(AppColors.surfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            // The sources are tried in priority order: a local resource wins over a URL, and
            // initials appear only when both are null.
            when {
                // The id must be a valid drawable, since painterResource is given it directly;
                // avatarResourceId produces ids of this kind.
                avatarResId != null -> androidx.compose.foundation.Image(
                    painter = painterResource(id = avatarResId),
                    contentDescription = "Avatar",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
                // Coil loads the URL asynchronously and crops it to the circle. An empty but
                // non-null URL still takes this branch instead of the initials.
                avatarUrl != null -> coil.compose.AsyncImage(
                    model = avatarUrl,
                    contentDescription = "Avatar",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
                else -> Text(
                    text = name.take(2).uppercase(),
                    color = AppColors.accent,
                    fontSize = (size.value * 0.36f).sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Stat chip
// ---------------------------------------------------------------------------

@Composable
fun WMStatChip(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    valueColor: Color = AppColors.textPrimary,
    labelColor: Color = AppColors.textSecondary
) {
    // The clip comes before the background so the fill follows the rounded corners, and the
    // padding is applied last so it sits inside the border.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(AppShapes.buttonRadius))
            .background(AppColors.surfaceVariant)
            .border(1.dp, AppColors.borderSubtle, RoundedCornerShape(AppShapes.buttonRadius))
            .padding(horizontal = AppDimens2.spacingMd, vertical = AppDimens2.spacingSm),
        verticalArrangement = Arrangement.spacedBy(AppDimens2.spacingXs),
        horizontalAlignment = Alignment.Start
    ) {
        // The label is uppercased and limited to one ellipsized line, so long labels cannot change
        // the chip's height.
        Text(
            text = label.uppercase(),
            color = labelColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.5.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The value also stays on one line and is cut with an ellipsis when the chip's width is
        // constrained.
        Text(
            text = value,
            color = valueColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

// ---------------------------------------------------------------------------
// SectionHeader
// ---------------------------------------------------------------------------

@Composable
fun WMSectionHeader(
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    trailingContent: (@Composable () -> Unit)? = null
) {
    // SpaceBetween together with the weighted column pushes the trailing content to the end edge.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column all the width the trailing content does not use, so the
        // trailing slot keeps its natural size.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppDimens2.spacingXs),
            horizontalAlignment = Alignment.Start
        ) {
            // The title has no line limit, so a long title wraps instead of truncating; the
            // subtitle below is clipped to one line.
            Text(
                text = title,
                color = AppColors.textSecondary,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 1.sp
            )
            // Without a subtitle the column holds only the title, so no spacedBy gap is added.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = AppColors.textTertiary,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // The trailing slot is optional. When it is null the row holds just the text column, which
        // still spans the full width.
        trailingContent?.invoke()
    }
}

// ---------------------------------------------------------------------------
// SegmentedControl
// ---------------------------------------------------------------------------

@Composable
fun WMSegmentedControl(
    options: List<String>,
    selectedIndex: Int,
    onSelectionChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    icons: List<ImageVector> = emptyList()
) {
    // The selected index is animated as a Float so the indicator can slide through the in-between
    // positions. Switching from 0 to 2 passes smoothly through 1 over 280 ms.
    val animatedIndex by animateFloatAsState(
        targetValue = selectedIndex.toFloat(),
        animationSpec = tween(280, easing = AppEasings.smooth),
        label = "segment_offset"
    )

    // BoxWithConstraints exposes maxWidth, which is needed to size the indicator as one segment's
    // share of the control.
    BoxWithConstraints(
        modifier = modifier
            .clip(RoundedCornerShape(AppShapes.pillRadius))
            .background(AppColors.surfaceVariant)
            .border(1.dp, AppColors.borderSubtle, RoundedCornerShape(AppShapes.pillRadius))
            .height(44.dp)
    ) {
        // Each segment is an equal share: a 300.dp control with three options gives 100.dp
        // segments. The options list must not be empty for this division.
        val segmentWidth = maxWidth / options.size

        // The indicator is declared before the row, so it draws behind the labels. Its offset of
        // segmentWidth × animatedIndex puts it at 200.dp when index 2 is selected in the example
        // above.
        Box(
            modifier = Modifier
                .offset(x = segmentWidth * animatedIndex)
                .width(segmentWidth)
                .fillMaxHeight()
                .padding(4.dp)
                .clip(RoundedCornerShape(AppShapes.chipRadius))
                .background(AppColors.accent.copy(alpha = 0.18f))
                .border(1.dp, AppColors.accent.copy(alpha = 0.35f), RoundedCornerShape(AppShapes.chipRadius))
        )
        // Each child of this row has weight 1f, so the tap targets line up exactly with the
        // segmentWidth the indicator uses.
        androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxSize()) {
            // Each segment reports its own position through onSelectionChange; the control does
            // not change selectedIndex itself.
            options.forEachIndexed { index, label ->
                val isSelected = index == selectedIndex
                // The interaction source is remembered at this loop position, so each segment
                // keeps its own source across recompositions.
                val segInteractionSource = remember { MutableInteractionSource() }

                // The ripple is turned off (indication = null), so the sliding indicator is the
                // only visual feedback. Role.Tab and the label as click label describe the segment
                // to accessibility services.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(AppShapes.chipRadius))
                        .clickable(
                            interactionSource = segInteractionSource,
                            indication = null,
                            onClick = { onSelectionChange(index) },
                            role = Role.Tab,
                            onClickLabel = label
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon and label sit together in a centered row, so they stay centered
                    // within the segment.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(AppDimens2.spacingXs)
                    ) {
                        // Icons are matched to options by index and are optional. A shorter or
                        // empty icons list simply leaves the remaining segments text-only.
                        icons.getOrNull(index)?.let { segmentIcon ->
                            Icon(
                                imageVector = segmentIcon,
                                contentDescription = null,
                                modifier = Modifier.size(14.dp),
                                tint = if (isSelected) AppColors.accent else AppColors.textSecondary
                            )
                        }
                        // The selected segment gets the accent color and a heavier weight, and
                        // these switch instantly while the indicator animates.
                        Text(
                            text = label,
                            color = if (isSelected) AppColors.accent else AppColors.textSecondary,
                            fontSize = 12.sp,
                            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
                        )
                    }
                }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Card
// ---------------------------------------------------------------------------

@Composable
fun WMCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    backgroundColor: Color? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // The interaction source is shared with clickable below so the press state can drive the scale
    // animation.
    val interactionSource = remember { MutableInteractionSource() }
    // isPressed turns true while a press is held on the clickable area and back to false when it
    // ends.
    val isPressed by interactionSource.collectIsPressedAsState()
    // The card shrinks to 97% while pressed, but only if it is clickable. Without onClick the
    // target stays at 1f.
    val scale by animateFloatAsState(
        targetValue = if (isPressed && onClick != null) 0.97f else 1f,
        animationSpec = tween(200, easing = FastOutSlowInEasing),
        label = "card_scale"
    )

    // Scale is applied first, so the whole card, including its border and content, shrinks around
    // its center.
    Column(
        modifier = modifier
            .scale(scale)
            .then(
                if (onClick != null) {
                    // The ripple is disabled, so the only press feedback is the scale animation.
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick
                    )
                } else {
                    // A non-clickable card adds an empty Modifier here, so the chain stays the
                    // same length and has no click semantics.
                    Modifier
                }
            )
            .clip(RoundedCornerShape(AppShapes.cardRadius))
            .background(backgroundColor ?: AppColors.surface)
            .border(1.dp, AppColors.border, RoundedCornerShape(AppShapes.cardRadius))
            .padding(AppDimens.cardPadding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.cardSpacing),
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

// ---------------------------------------------------------------------------
// EmptyState
// ---------------------------------------------------------------------------

@Composable
fun WMEmptyState(
    icon: ImageVector,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    iconTint: Color = AppColors.textTertiary,
    action: (@Composable () -> Unit)? = null
) {
    // The padding is outside the content, so the floating icon and texts keep a margin from the
    // surrounding layout.
    Column(
        modifier = modifier.padding(AppDimens2.spacingXl),
        verticalArrangement = Arrangement.spacedBy(AppDimens2.spacingMd),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An infinite transition keeps running for as long as this composable is on screen, with
        // no caller trigger.
        val infiniteTransition = rememberInfiniteTransition(label = "empty_float")
        // The icon bobs between -4 and +4 over 2200 ms per direction. Reverse mode makes one full
        // up-and-down cycle last 4400 ms.
        val floatY by infiniteTransition.animateFloat(
            initialValue = -4f,
            targetValue = 4f,
            animationSpec = infiniteRepeatable(
                animation = tween(2200, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "float"
        )

        // The icon has a null description, so screen readers announce only the title and
        // description texts.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(60.dp)
                .offset(y = floatY.dp),
            tint = iconTint
        )

        // Both texts are centered to match the column's horizontal alignment when they wrap onto
        // several lines.
        Text(
            text = title,
            color = AppColors.textPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        Text(
            text = description,
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )

        // The action slot, such as a button, appears last and only when provided.
        if (action != null) {
            action()
        }
    }
}

// ---------------------------------------------------------------------------
// ProgressBar
// ---------------------------------------------------------------------------

@Composable
fun WMProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    height: Dp = 6.dp,
    color: Color = AppColors.accent,
    gradientEndColor: Color = AppColors.accentSecondary,
    trackColor: Color = AppColors.muted,
    showShimmer: Boolean = false
) {
    // Progress is clamped before animating, so 1.4 becomes 1 and -0.2 becomes 0. The spring then
    // eases the fill toward the new value.
    val animatedProgress by animateFloatAsState(
        targetValue = progress.coerceIn(0f, 1f),
        animationSpec = spring(stiffness = 200f),
        label = "progress"
    )

    // This transition drives the shimmer highlight's horizontal position.
    val shimmerTransition = rememberInfiniteTransition(label = "prog_shimmer")
    // The highlight start moves from -200 to 800 pixels linearly every 1800 ms and then jumps
    // back. It begins off the left edge so the band enters from outside the bar.
    val shimmerOffset by shimmerTransition.animateFloat(
        initialValue = -200f,
        targetValue = 800f,
        animationSpec = infiniteRepeatable(
            animation = tween(1800, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "prog_shimmer_offset"
    )

    // The bar is clipped to a pill shape once at the container level, so the track, fill and
    // shimmer layers all share the rounded ends.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .clip(RoundedCornerShape(AppShapes.pillRadius))
    ) {
        // The track layer spans the full width behind the fill.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(trackColor)
        )
        // The fill width is the animated fraction of the bar, so 0.5 covers half of it. The
        // gradient runs from slightly translucent color to gradientEndColor across the filled part
        // only.
        Box(
            modifier = Modifier
                .fillMaxWidth(animatedProgress)
                .fillMaxHeight()
                .background(
                    Brush.horizontalGradient(
                        colors = listOf(color.copy(alpha = 0.85f), gradientEndColor)
                    )
                )
        )
        // The shimmer layer has the same width as the fill, so the highlight never shows over the
        // empty track.
        if (showShimmer) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(animatedProgress)
                    .fillMaxHeight()
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(Color.Transparent, Color.White.copy(alpha = 0.2f), Color.Transparent),
                            startX = shimmerOffset,
                            endX = shimmerOffset + 200f
                        )
                    )
            )
        }
    }
}

// ---------------------------------------------------------------------------
// IconBadge
// ---------------------------------------------------------------------------

@Composable
fun WMIconBadge(
    icon: ImageVector,
    tint: Color,
    modifier: Modifier = Modifier,
    size: Dp,
    iconSize: Dp,
    contentDescription: String = "ícone"
) {
    // The description is set on the container's semantics, so the badge is read out as one
    // element.
    Box(
        modifier = modifier
            .size(size)
            .clip(RoundedCornerShape(AppShapes.chipRadius))
            .background(tint.copy(alpha = 0.12f))
            .border(1.dp, tint.copy(alpha = 0.22f), RoundedCornerShape(AppShapes.chipRadius))
            .semantics { this.contentDescription = contentDescription },
        contentAlignment = Alignment.Center
    ) {
        // The icon's own description is null so it is not announced a second time after the
        // container's.
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = tint,
            modifier = Modifier.size(iconSize)
        )
    }
}

// ---------------------------------------------------------------------------
// Chip
// ---------------------------------------------------------------------------

@Composable
fun WMChip(
    label: String,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    color: Color = AppColors.accent,
    onClick: (() -> Unit)? = null
) {
    // Every visual property is chosen from selected: a selected chip uses translucent tints of
    // color, while an unselected one falls back to neutral surface tokens.
    val backgroundColor = if (selected) color.copy(alpha = 0.14f) else AppColors.surfaceVariant
    val textColor = if (selected) color else AppColors.textSecondary
    val borderColor = if (selected) color.copy(alpha = 0.4f) else AppColors.borderSubtle

    // Click handling is added after the clip and border but before the padding. The padded area is
    // therefore tappable, and the default ripple stays inside the rounded shape.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(AppShapes.chipRadius))
            .background(backgroundColor)
            .border(1.dp, borderColor, RoundedCornerShape(AppShapes.chipRadius))
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = AppDimens2.spacingMd, vertical = AppDimens2.spacingSm)
    ) {
        // The label is kept to one line, but it is not ellipsized, so very long labels are clipped
        // by the chip's width.
        Text(
            text = label,
            color = textColor,
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            maxLines = 1
        )
    }
}

// ---------------------------------------------------------------------------
// PrimaryButton
// ---------------------------------------------------------------------------

@Composable
fun WMPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector?,
    isLoading: Boolean = false
) {
    // The same interaction source is passed to Button, so its press events drive both the scale
    // and the color animations here.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // A stiffer spring than the cards use makes the press shrink snap quickly to 97% and back.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.97f else 1f,
        animationSpec = spring(stiffness = 400f),
        label = "btn_scale"
    )

    // The container color is picked in priority order: disabled beats pressed, and pressed beats
    // the idle accent. The color then fades to the new target over 200 ms.
    val containerColor by animateColorAsState(
        targetValue = when {
            !enabled -> AppColors.muted
            isPressed -> AppColors.accentPressed
            else -> AppColors.accent
        },
        animationSpec = tween(200, easing = FastOutSlowInEasing),
        label = "btn_color"
    )

    // The button fills the available width by default and is never shorter than
    // AppDimens.buttonHeight, even while it only shows the small spinner.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .scale(scale)
            .defaultMinSize(minHeight = AppDimens.buttonHeight),
        enabled = enabled,
        shape = RoundedCornerShape(AppShapes.buttonRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = AppColors.onAccent,
            disabledContainerColor = AppColors.muted,
            disabledContentColor = AppColors.textTertiary
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
        interactionSource = interactionSource
    ) {
        // isLoading only swaps the content for a spinner. Whether clicks go through is decided by
        // enabled alone.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = AppColors.onAccent,
                strokeWidth = 2.dp
            )
        } else {
            // The icon is optional, and the spacing only appears between the icon and text when
            // both are present.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AppDimens2.spacingXs)
            ) {
                if (icon != null) {
                    Icon(icon, null, modifier = Modifier.size(16.dp), tint = AppColors.onAccent)
                }
                // No color is set here, so the text takes the button's contentColor,
                // AppColors.onAccent.
                Text(text, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

// ---------------------------------------------------------------------------
// HeroCard
// ---------------------------------------------------------------------------

@Composable
fun WMHeroCard(
    modifier: Modifier = Modifier,
    borderAlpha: Float = 0.18f,
    content: @Composable ColumnScope.() -> Unit
) {
    // The background gradient runs diagonally from the surface color to a fixed literal color,
    // since linearGradient defaults to the top-left-to-bottom-right corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppShapes.heroRadius))
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(AppColors.surface, Color(0xFF1A1208))
                )
            )
            .border(
                width = 1.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(
                        AppColors.accent.copy(alpha = borderAlpha),
                        AppColors.border,
                        AppColors.border.copy(alpha = 0.3f)
                    )
                ),
                shape = RoundedCornerShape(AppShapes.heroRadius)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The content column uses the same padding and spacing as WMCard, so hero and regular
        // cards line up.
        Column(
            modifier = Modifier.padding(AppDimens.cardPadding),
            verticalArrangement = Arrangement.spacedBy(AppDimens.cardSpacing),
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}

// ---------------------------------------------------------------------------
// ShimmerBox
// ---------------------------------------------------------------------------

@Composable
fun WMShimmerBox(
    modifier: Modifier = Modifier,
    height: Dp,
    cornerRadius: Dp = AppShapes.chipRadius
) {
    // The infinite transition drives the placeholder's sweeping highlight for as long as the box
    // is shown.
    val transition = rememberInfiniteTransition(label = "shimmer")
    // The phase runs from -1 to 1 every 1200 ms and restarts, so the sweep always moves left to
    // right.
    val offset by transition.animateFloat(
        initialValue = -1f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer_phase"
    )

    // The placeholder fills the width, and the caller chooses its height and corner radius.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .background(
                Brush.horizontalGradient(
                    colors = listOf(AppColors.surface, AppColors.surfaceVariant, AppColors.surface),
                    startX = offset * 1000f,
                    endX = (offset + 1f) * 1000f
                )
            )
    )
}
