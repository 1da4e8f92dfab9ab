/*
 * Defines a navigation entry with the filled play-arrow icon, the same icon GoldBlockBreakerItem
 * uses, and a fixed label. ITEM aliases INSTANCE.
 */
package com.pelranex.watchmoney;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class QuickMemoryItem extends NavItem {
    public static final QuickMemoryItem INSTANCE = new QuickMemoryItem(PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE), "Memória Rápida");
    public static final QuickMemoryItem ITEM = INSTANCE;

    public QuickMemoryItem(ImageVector icon, String label) {
        super(icon, label);
    }
}
