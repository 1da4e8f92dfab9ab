/*
 * Builds the item list of a wallet withdrawal screen's lazy column when invoked with a
 * LazyListScope. The items come in order: an action bar, an optional error, the preferences form,
 * a validation section, an 8 dp spacer, an actions section and a 16 dp spacer. Last comes an
 * empty-state item, a loading item or one row per history entry. Several mutable states, such as
 * selectedMethod, isLoading and isValid, go to more than one section, so a write made in one
 * section is seen by the others.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelranex.watchmoney.WalletData

class WalletLazyColumnContent(
    private val onWithdrawClick: () -> Unit,
    private val errorMessage: State<String?>,
    private val selectedMethod: MutableState<String>,
    private val amountText: State<String>,
    private val pixKey: State<String>,
    private val recipient: MutableState<String>,
    private val balance: Double,
    private val minCents: Long,
    private val maxCents: Long,
    private val feeCents: Long,
    private val rate: Double,
    private val fee: Double,
    private val total: Double,
    private val isLoading: MutableState<Boolean>,
    private val isValid: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val wallet: WalletData,
    private val isEnabled: Boolean,
    private val hasError: MutableState<Boolean>,
    private val onRetry: () -> Unit,
    private val isEmptyState: State<Boolean>,
    private val items: State<List<Any>>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item(
            contentType = null,
            key = null
        ) {
            WalletActionBar(onWithdrawClick = onWithdrawClick)
        }
        // errorMessage is read while the list is built. A null message adds no item, and a
        // non-null one shifts every later item, since none has a key.
        errorMessage.value?.let { safeError ->
            scope.item(
                contentType = null,
                key = null
            ) {
                ErrorSection(error = safeError)
            }
        }
        scope.item(
            contentType = null,
            key = null
        ) {
            // selectedMethod and recipient are passed as mutable state, so the form can write them
            // directly. amountText and pixKey are passed read-only.
            WalletPreferencesSection(
                selectedMethod = selectedMethod,
                amountText = amountText,
                pixKey = pixKey,
                recipient = recipient,
            )
        }
        scope.item(
            contentType = null,
            key = null
        ) {
            FormValidationSection(
                balance = balance,
                minCents = minCents,
                maxCents = maxCents,
                feeCents = feeCents,
                withdrawAmount = rate,
                fee = fee,
                total = total,
                selectedMethod = selectedMethod,
                isLoading = isLoading,
                isValid = isValid,
                showDialog = showDialog,
            )
        }
        scope.item(
            contentType = null,
            key = null
        ) {
            Spacer(modifier = Modifier.height(8.dp))
        }
        // onRetry reaches ActionsSection under the name onRefresh. The same isLoading and isValid
        // states are shared with FormValidationSection above.
        scope.item(
            contentType = null,
            key = null
        ) {
            ActionsSection(
                rate = rate,
                fee = fee,
                wallet = wallet,
                amount = total,
                isEnabled = isEnabled,
                hasError = hasError,
                onRefresh = onRetry,
                selectedMethod = selectedMethod,
                isLoading = isLoading,
                isValid = isValid,
            )
        }
        scope.item(
            contentType = null,
            key = null
        ) {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The empty flag takes priority over the list. If isEmptyState is true, the empty section
        // shows even when items has entries. Otherwise an empty list shows the loading item.
        // Example: isEmptyState false with zero items gives LoadingSection, while isEmptyState
        // false with three items gives three history rows.
        if (isEmptyState.value) {
            scope.item(
                contentType = null,
                key = null
            ) {
                EmptyStateSection()
            }
        } else if (items.value.isEmpty()) {
            scope.item(
                contentType = null,
                key = null
            ) {
                LoadingSection()
            }
        } else {
            val list = items.value
            // items adds one lazy entry per element, each without a key, so rows are tracked by
            // index and their state follows position if the list is reordered.
            scope.items(list) { item ->
                WithdrawalHistoryItem(item)
            }
        }
    }
}
