/*
 * Defines the navigation entry labelled Convide amigos using the default redeem icon. ITEM and
 * INSTANCE point to the same single object, which passes both values to NavItem.
 */
package com.pelranex.watchmoney;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RedeemKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class InviteFriendsItem extends NavItem {
    public static final InviteFriendsItem INSTANCE = new InviteFriendsItem(RedeemKt.getRedeem(Icons.INSTANCE.getDefault()), "Convide amigos");
    public static final InviteFriendsItem ITEM = INSTANCE;

    public InviteFriendsItem(ImageVector icon, String label) {
        super(icon, label);
    }
}
