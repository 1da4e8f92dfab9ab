/*
 * Defines one navigation entry from the filled play-arrow icon and a fixed label. INSTANCE and
 * ITEM refer to the same object, so either can be compared by identity.
 */
package com.pelranex.watchmoney;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class GoldBlockBreakerItem extends NavItem {
    public static final GoldBlockBreakerItem INSTANCE = new GoldBlockBreakerItem(PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE), "Quebra-Blocos Dourado");
    public static final GoldBlockBreakerItem ITEM = INSTANCE;

    public GoldBlockBreakerItem(ImageVector icon, String label) {
        super(icon, label);
    }
}
