/*
 * Defines the navigation entry using the default person icon and a fixed label. ITEM is the same
 * object as INSTANCE under a second name.
 */
package com.pelranex.watchmoney;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PersonKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ProfileItem extends NavItem {
    public static final ProfileItem INSTANCE = new ProfileItem(PersonKt.getPerson(Icons.INSTANCE.getDefault()), "Perfil");
    public static final ProfileItem ITEM = INSTANCE;

    public ProfileItem(ImageVector icon, String label) {
        super(icon, label);
    }
}
