/*
 * Renders one lazy-list item: a primary button with a lock icon. Its label comes from one of two
 * string resources depending on locked. It is disabled when locked is true or enabled is false.
 * Its click action is remembered once over the pending state.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ui.components2.ComposeNodeHelper
import ui.components2.WMPrimaryButton as primaryButton
import app.ui.profile.ToggleStateAction

class PayoutLockItem(
    val enabled: Boolean,
    val locked: State<Boolean>,
    val pending: MutableState<Boolean>
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        intValue: Int
    ) {
        val scope2 = null
        if ((intValue and 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
            return
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-457843810, intValue, -1, "com.pelranex.watchmoney.ui.screens.PayoutSetupScreen.<anonymous>.<anonymous>.<anonymous> (PayoutSetupScreen.kt:263)")
        }

        // Each branch reads its string inside its own group key, so switching locked swaps groups
        // instead of mixing slots.
        val s = if (locked.value) ComposeNodeHelper.stringResourceInGroup(
            composer,
            1425010707,
            2131755067,
            composer,
            0
        ) else ComposeNodeHelper.stringResourceInGroup(composer, 1425012253, 2131755377, composer, 0)
        // No keys are needed because the action holds the pending state object, not its value.
        composer.startReplaceGroup(1425015039)
        var onClick: Any? = composer.rememberedValue()
        if (onClick == Composer.Companion.getEmpty()) {
            onClick = ToggleStateAction(pending, 15)
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        // A locked item stays disabled even when enabled is true.
        primaryButton(
            s,
            onClick as () -> Unit,
            scope2,
            enabled && !locked.value,
            Icons.Filled.Lock,
            false,
            composer,
            48,
            36
        )

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
