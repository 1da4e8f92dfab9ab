package com.pelranex.watchmoney

/**
 * Where saving the payout profile stands, as the payout screen shows it. Error's flags say which
 * fields the screen offers again for editing.
 */
sealed class ProfileActionState {
    object Idle : ProfileActionState()
    object Loading : ProfileActionState()
    data class Success(val message: String) : ProfileActionState()
    data class Error(
        val message: String,
        val shouldClearPixKey: Boolean = false,
        val shouldClearCryptoAddresses: Boolean = false,
        val clearBtc: Boolean = false,
        val clearEth: Boolean = false,
        val clearBnb: Boolean = false
    ) : ProfileActionState()
}
