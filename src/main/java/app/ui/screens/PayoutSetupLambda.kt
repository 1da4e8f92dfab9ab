/*
 * Chooses between a read-only and an editable Pix key card each time it is invoked, based on the
 * isLoading flag fixed at construction. The second argument must be the current Composer. It is
 * cast directly, so any other value throws ClassCastException.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Paid
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import app.ui.profile.StateSetter
import com.pelranex.watchmoney.PayoutProfile
import com.pelranex.watchmoney.R

class PayoutSetupLambda(val isLoading: Boolean, val labels: Map<String, String>, val balance: State<PayoutProfile?>, val nameState: MutableState<String>, val keyState: MutableState<String>, val flagState: MutableState<Boolean>) : (Any?, Any?, Any?) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        if (isLoading) {
            // The label is read from the Context provided through LocalContext. A null profile or
            // a null masked key shows a dash instead.
            PayoutSetupComponents.payoutLockedFieldCard(composer.consume(LocalContext).getString(R.string.wallet_payout_pix_key), balance.value?.pixKeyMasked ?: "—", Icons.Filled.Paid, composer, 0)
        } else {
            // Each state's current value is read once here and paired with a StateSetter wrapping
            // that same state, tagged 11, 12 and 13.
            PayoutSetupComponents.payoutEditablePixCard(
                nameState.value, StateSetter(nameState, 11), keyState.value, StateSetter(keyState, 12), labels,
                flagState.value, StateSetter(flagState, 13), composer, 1575984)
        }
    }
}
