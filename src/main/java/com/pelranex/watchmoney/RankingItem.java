/*
 * Defines the navigation entry using the default leaderboard icon and a fixed label. It is exposed
 * as INSTANCE and as the alias ITEM, which are one object.
 */
package com.pelranex.watchmoney;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LeaderboardKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class RankingItem extends NavItem {
    public static final RankingItem INSTANCE = new RankingItem(LeaderboardKt.getLeaderboard(Icons.INSTANCE.getDefault()), "Ranking");
    public static final RankingItem ITEM = INSTANCE;

    public RankingItem(ImageVector icon, String label) {
        super(icon, label);
    }
}
