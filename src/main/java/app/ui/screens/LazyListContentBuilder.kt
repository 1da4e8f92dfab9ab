/*
 * Fills the wallet screen's LazyColumn by choosing which items to emit from the profile and the
 * current state values. A summary item is always emitted first. A blocked profile then gets a
 * notice and no payout items. An unblocked profile gets an optional Pix key item, followed by
 * either the method picker or the payout form, depending on selectedMethodState. When the
 * selection is "pix", a header follows, then a loading, empty or list section, then an optional
 * footer. The states are read inside invoke, so the list shape follows their values at the moment
 * it runs.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.theme.LazyItemsLambda
import app.theme.ListIndexLambda
import com.pelranex.watchmoney.AppConfig
import com.pelranex.watchmoney.GameStatsRepository
import com.pelranex.watchmoney.PayoutProfile
import com.pelranex.watchmoney.UserProfile

/** Monta os itens da LazyColumn da carteira. */
class LazyListContentBuilder(
    val settings: UserProfile,
    val accountId: Long,
    val amount: Double,
    val label: String,
    val scale: Float,
    val rate: Double,
    val count: Int,
    val total: Int,
    val pixKeyState: State<String?>,
    val selectedMethodState: MutableState<String?>,
    val paymentInfoState: State<PayoutProfile?>,
    val viewModel: AppConfig,
    val timeout: Long,
    val enabled: Boolean,
    val navigator: GameStatsRepository,
    val onClick: () -> Unit,
    val expandedState: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val listState: MutableState<Any?>,
    val sortState: State<Any?>,
    val flagState: State<Boolean>,
    val itemsState: State<List<Any?>>,
    val footerState: State<String?>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val st = count
        val st2 = total
        scope.item { WalletItemContent(accountId, amount, label, scale, rate, st, st2) }
        if (settings.blocked) scope.item(content = WalletSingletons.blockedNotice)
        val is_blocked = settings.blocked
        // The duplicate-device notice appears only for unblocked profiles, so a blocked profile
        // shows only the blocked notice.
        if (!is_blocked && settings.duplicateDeviceDetected) scope.item(content = WalletSingletons.duplicateDeviceNotice)
        if (!is_blocked) {
            val pixKey = pixKeyState.value
            if (pixKey != null) {
                scope.item { PixKeyItem(pixKey) }
            }
            // A null selection means no method has been chosen. In that case the profile and
            // method-picker items are shown, and both receive the mutable selection state.
            if (selectedMethodState.value == null) {
                scope.item { PayoutProfileItem(paymentInfoState, selectedMethodState) }
                scope.item { PayoutMethodItem(viewModel, selectedMethodState) }
            } else {
                val keyType = paymentInfoState.value?.keyType
                val keyValue = paymentInfoState.value?.keyValue ?: ""
                // ready is true only when the profile exists, has a key and is verified. A null
                // profile gives false, an empty keyValue and a null keyType.
                val ready = paymentInfoState.value?.hasKey == true && paymentInfoState.value?.verified == true
                scope.item {
                    PayoutFormItem(
                        ready, keyValue, keyType, rate, accountId, timeout, enabled, viewModel, navigator, onClick,
                        expandedState, loadingState, errorState, listState, sortState, selectedMethodState
                    )
                }
            }
        }
        // This check sits outside the blocked branch, so the Pix section is emitted whenever "pix"
        // is selected, whatever the blocked flag.
        if (selectedMethodState.value == "pix") {
            scope.item(content = WalletSingletons.pixHeader)
            val loading_flag = flagState.value
            // While flagState is true, only the loading item appears; the list or the empty state
            // is shown once it becomes false.
            if (loading_flag) {
                scope.item(content = WalletSingletons.pixLoading)
            } else {
                val items = itemsState.value
                if (items.isEmpty()) {
                    scope.item(content = WalletSingletons.pixEmpty)
                } else {
                    // Items are given no keys, so the LazyColumn identifies them by index.
                    scope.items(count = items.size, key = null, contentType = ListIndexLambda(items, 7), itemContent = LazyItemsLambda(items, 5))
                }
            }
            val footer = footerState.value
            if (footer != null) {
                scope.item { PixFooterItem(footer) }
            }
        }
    }
}
