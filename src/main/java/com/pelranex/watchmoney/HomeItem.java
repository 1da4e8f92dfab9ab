/*
 * Defines the navigation entry with the default home icon and a fixed label. ITEM is an alias of
 * INSTANCE, not a second object.
 */
package com.pelranex.watchmoney;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.HomeKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class HomeItem extends NavItem {
    public static final HomeItem INSTANCE = new HomeItem(HomeKt.getHome(Icons.INSTANCE.getDefault()), "Início");
    public static final HomeItem ITEM = INSTANCE;

    public HomeItem(ImageVector icon, String label) {
        super(icon, label);
    }
}
