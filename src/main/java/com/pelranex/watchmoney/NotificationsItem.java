/*
 * Defines a navigation entry with a fixed label. It reuses the default history icon that
 * HistoryItem also uses, so the two entries differ only by label.
 */
package com.pelranex.watchmoney;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.HistoryKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class NotificationsItem extends NavItem {
    public static final NotificationsItem INSTANCE = new NotificationsItem(HistoryKt.getHistory(Icons.INSTANCE.getDefault()), "Notificações");

    public NotificationsItem(ImageVector icon, String label) {
        super(icon, label);
    }
}
