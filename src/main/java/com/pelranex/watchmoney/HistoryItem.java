/*
 * Defines one navigation entry built from the default history icon and a fixed label, exposed
 * through the single shared INSTANCE.
 */
package com.pelranex.watchmoney;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.HistoryKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class HistoryItem extends NavItem {
    public static final HistoryItem INSTANCE = new HistoryItem(HistoryKt.getHistory(Icons.INSTANCE.getDefault()), "Histórico");

    public HistoryItem(ImageVector icon, String label) {
        super(icon, label);
    }
}
