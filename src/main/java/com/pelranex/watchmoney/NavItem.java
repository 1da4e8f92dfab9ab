package com.pelranex.watchmoney;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Base for navigation entries: an icon and a label, both fixed after construction.
 */
public abstract class NavItem {
    public final ImageVector icon;
    public final String label;

    public NavItem(ImageVector icon, String label) {
        this.label = label;
        this.icon = icon;
    }
}
