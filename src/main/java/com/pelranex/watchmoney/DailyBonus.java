/*
 * One shared NavItem for the daily bonus, built at class load from the default-set history icon
 * and the title "Bônus Diário"; both static fields hold that same object.
 */
package com.pelranex.watchmoney;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.HistoryKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class DailyBonus extends NavItem {
    public static final DailyBonus DAILY_BONUS = new DailyBonus(HistoryKt.getHistory(Icons.INSTANCE.getDefault()), "Bônus Diário");
    public static final DailyBonus INSTANCE = DAILY_BONUS;

    public DailyBonus(ImageVector icon, String title) {
        super(icon, title);
    }
}
