/*
 * Defines the navigation entry built from the default account-balance-wallet icon and a fixed
 * label, shared through the single INSTANCE field.
 */
package com.pelranex.watchmoney;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AccountBalanceWalletKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class WalletItem extends NavItem {
    public static final WalletItem INSTANCE = new WalletItem(AccountBalanceWalletKt.getAccountBalanceWallet(Icons.INSTANCE.getDefault()), "Carteira");

    public WalletItem(ImageVector icon, String label) {
        super(icon, label);
    }
}
