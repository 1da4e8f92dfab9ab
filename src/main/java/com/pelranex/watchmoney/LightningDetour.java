/*
 * One shared NavItem built at class load from the filled play-arrow icon and the title "Desvio
 * Relâmpago"; LIGHTNING_DETOUR and INSTANCE name the same object.
 */
package com.pelranex.watchmoney;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class LightningDetour extends NavItem {
    public static final LightningDetour LIGHTNING_DETOUR = new LightningDetour(PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE), "Desvio Relâmpago");
    public static final LightningDetour INSTANCE = LIGHTNING_DETOUR;

    public LightningDetour(ImageVector icon, String title) {
        super(icon, title);
    }
}
