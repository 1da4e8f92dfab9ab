/*
 * Defines the navigation entry with the default settings icon and a fixed label. INSTANCE and its
 * alias ITEM both name one object.
 */
package com.pelranex.watchmoney;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class SettingsItem extends NavItem {
    public static final SettingsItem INSTANCE = new SettingsItem(SettingsKt.getSettings(Icons.INSTANCE.getDefault()), "Configurações");
    public static final SettingsItem ITEM = INSTANCE;

    public SettingsItem(ImageVector icon, String label) {
        super(icon, label);
    }
}
