/*
 * Packs several UI callbacks into one Function1 whose untyped target and source are cast according
 * to kind. Kind 0 passes a list element to a function, 1 records a measured size, 2 emits
 * lazy-list items, and any other value plays haptic feedback. The caller must pair each kind with
 * matching target, source and argument types, or the cast fails.
 */
package app.ui.screens

import android.os.Build
import android.os.Vibrator
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.IntSize
import haptics.HapticType

// Shared callback class; `kind` selects which behaviour runs.
class DodgeLightningCallbacks(
    val kind: Int,
    val target: Any,
    val source: Any,
) : Function1<Any, Unit> {

    /**
     * Builds the list-item variant, kind 2. The selection state becomes target and the entries
     * become source, the reverse of the parameter order here.
     */
    constructor(entries: List<*>, selection: MutableState<*>) : this(2, selection, entries)

    override fun invoke(p: Any) {
        when (kind) {
            // The argument is an index into the source list, and an out-of-range index throws
            // instead of being clamped.
            0 -> (target as (Any?) -> Unit)((source as List<*>)[p as Int])
            1 -> {
                val size = p as IntSize
                // Sizes with a zero or negative dimension are skipped, so the stored size is only
                // ever replaced by a non-empty one.
                if (size.width > 0 && size.height > 0) {
                    (target as MutableState<IntSize>).value = size
                    val width = size.width.toFloat()
                    val state = source as MutableFloatState
                    // The float state is seeded only while it is still 0f. The first valid size
                    // sets it to half the width (1080 gives 540f), and later resizes leave it
                    // alone.
                    if (state.floatValue == 0f) state.floatValue = width / 2f
                }
            }
            2 -> {
                val entries = source as List<*>
                val selection = target as MutableState<*>
                (p as LazyListScope).items(
                    entries,
                    null,
                    { null },
                    { entry -> DodgeGameComposables.dodgeEventIcon(entry, selection) },
                )
            }
            else -> {
                // This cast sits outside the try, so a non-HapticType argument still throws.
                // Failures from the target and source casts or from vibrating are swallowed.
                val event = p as HapticType
                try {
                    val haptic = target as HapticFeedback
                    val vibrator = source as Vibrator?
                    when (event) {
                        HapticType.LIGHT -> haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        HapticType.MEDIUM -> haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        HapticType.SELECTION -> haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        // HEAVY, SUCCESS and ERROR use the Vibrator only on API 26 or later and
                        // only when one was supplied; otherwise they fall back to the LongPress
                        // haptic.
                        HapticType.HEAVY -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrator != null) {
                            vibrator.vibrate(
                                VibrationEffects.singlePulse(),
                            )
                        } else {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                        HapticType.SUCCESS -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrator != null) {
                            vibrator.vibrate(
                                androidx.compose.ui.platform.i.i(
                                    longArrayOf(0, 30, 50, 30),
                                ),
                            )
                        } else {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                        HapticType.ERROR -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrator != null) {
                            vibrator.vibrate(
                                androidx.compose.ui.platform.i.i(
                                    longArrayOf(0, 50, 80, 50, 80, 50),
                                ),
                            )
                        } else {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                    }
                } catch (e: Exception) {
                    // Haptic failures are silently ignored
                }
            }
        }
    }
}
