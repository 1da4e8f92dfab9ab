/*
 * Dispatches on kind to one of four composable sections: 0 is the home header, 1 the global
 * notices, 2 the payout profile card, and any other value the wallet method chooser. holder and
 * extra are untyped and cast according to kind. A caller must pair each kind with matching types,
 * or the cast throws. The Composer always comes from the second argument.
 */
package app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.profile.ToggleStateAction
import com.pelranex.watchmoney.AppConfig
import com.pelranex.watchmoney.PayoutProfile
import com.pelranex.watchmoney.UserProfile

class ScreenContentLambda(val kind: Int, val holder: Any, val extra: Any) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> HomeComponents.HomeHeader(holder as UserProfile, extra as String, p2 as Composer, 0)
            // The List<String> cast does not check the element types at runtime. The list goes
            // through L1.t_2.s0 with 2 before it reaches the notices.
            1 -> HomeComponents.HomeGlobalNotices((holder as AppConfig).globalMessage, L1.t_2.s0(extra as List<String>, 2), p2 as Composer, 0)
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val payoutState = holder as State<PayoutProfile?>
                @Suppress("UNCHECKED_CAST")
                val editingState = extra as MutableState<Boolean>
                val composer = p2 as Composer
                val profile = payoutState.value
                // A null profile, or one that is not locked, falls to the not-configured card.
                // Both branches wrap the same editingState, with tags 27 and 26.
                if (profile != null && profile.locked) {
                    WalletScreenComponents.payoutProfileSummaryCard(profile, ToggleStateAction(editingState, 27), composer, 48)
                } else {
                    WalletScreenComponents.payoutNotConfiguredCard(ToggleStateAction(editingState, 26), composer, 6)
                }
            }
            else -> {
                val config = holder as AppConfig
                @Suppress("UNCHECKED_CAST")
                val chooserState = extra as MutableState<Boolean>
                // Both actions wrap the same chooserState, with tags 28 and 29. The two enabled
                // flags come straight from config.
                WalletScreenComponents.walletMethodChooser(
                    ToggleStateAction(chooserState, 28),
                    ToggleStateAction(chooserState, 29),
                    config.pixWithdrawEnabled,
                    config.cryptoWithdrawEnabled,
                    p2 as Composer,
                    54
                )
            }
        }
    }
}
