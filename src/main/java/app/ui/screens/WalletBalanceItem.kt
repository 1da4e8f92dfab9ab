/*
 * Builds one wallet-screen list item by choosing between saved values and editable state, then
 * passing values and callbacks to WalletScreenComponents.WalletStatItem. When connected, the saved
 * address and name replace the typed ones. The status text depends on connection and server state,
 * and edits go back into the same MutableState holders through small action objects.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.ui.handlers.StateUpdateLambda
import app.ui.handlers.WalletRepositoryAction
import com.pelranex.watchmoney.GameStatsRepository
import com.pelranex.watchmoney.AppConfig
import com.pelranex.watchmoney.CloudflareWalletPreviewState
import com.pelranex.watchmoney.R

class WalletBalanceItem(
    private val isConnected: Boolean,
    private val savedValue: String,
    private val savedAltValue: String?,
    private val amount: Double,
    private val startTime: Long,
    private val endTime: Long,
    private val hasReward: Boolean,
    private val walletInfo: AppConfig,
    private val walletViewModel: GameStatsRepository,
    private val onRetry: () -> Unit,
    private val balanceState: MutableState<String>,
    private val addressState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val notesState: MutableState<String>,
    private val connectionState: State<CloudflareWalletPreviewState>,
    private val messageState: MutableState<String>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
        val walletBalance = balanceState.value
        // When connected, savedValue is shown and addressState is ignored; the name falls back to
        // nameState if savedAltValue is null.
        val address = if (isConnected) savedValue else addressState.value
        val name = if (isConnected && savedAltValue != null) savedAltValue else nameState.value
        val walletNotes = notesState.value
        // The game stat section needs both a reward and a connection.
        val showGameStatic = hasReward && isConnected
        // There are three outcomes: not connected shows the resource string, connected with a live
        // server shows walletInfo.statusMessage, and connected without one shows a fixed retry
        // message.
        val statusText = if (!isConnected) {
            stringResource(id = R.string.wallet_not_connected)
        } else {
            if (connectionState.value.connected) {
                walletInfo.statusMessage
            } else {
                "N\u00e3o foi poss\u00edvel conectar ao servidor. Tente novamente."
            }
        }
        WalletScreenComponents.WalletStatItem(
            walletBalance = walletBalance,
            onWalletBalanceChange = StateUpdateLambda(balanceState, 18),
            walletAddress = address,
            onWalletAddressChange = WalletFieldSetter(isConnected, addressState, 0),
            walletName = name,
            onWalletNameChange = WalletFieldSetter(isConnected, nameState, 1),
            isWalletConfigured = isConnected,
            walletNotes = walletNotes,
            onWalletNotesChange = StateUpdateLambda(notesState, 19),
            hasReward = showGameStatic,
            walletError = statusText,
            bestScore = amount,
            bestTimeSeconds = startTime,
            totalPlaytimeSeconds = endTime,
            onSubmit = WalletRepositoryAction(walletViewModel, savedValue, notesState, balanceState),
            onNavigateToCpmf = onRetry,
            onWalletMessage = WalletMessageAction(messageState, 0)
        )
    }
}
