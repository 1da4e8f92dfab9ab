/*
 * One shared NavItem for achievements, built at class load from the default-set workspace-premium
 * icon and the title "Conquistas"; both static fields hold that same object.
 */
package com.pelranex.watchmoney;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.WorkspacePremiumKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class Achievements extends NavItem {
    public static final Achievements ACHIEVEMENTS = new Achievements(WorkspacePremiumKt.getWorkspacePremium(Icons.INSTANCE.getDefault()), "Conquistas");
    public static final Achievements INSTANCE = ACHIEVEMENTS;

    public Achievements(ImageVector icon, String title) {
        super(icon, title);
    }
}
