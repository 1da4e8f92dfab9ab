/*
 * Captures every argument of one navPillItem call and repeats that call when invoked with a
 * Composer. The arguments are the title, the normal and selected icons, the selection flag, three
 * colour longs and the click handler. The colours stay as raw long values and are forwarded
 * unchanged. The Composer comes from the first invoke argument; the second is unused, and the
 * captured dirty mask supplies the flags.
 */
package com.pelranex.watchmoney;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import functions.ComposeFunction2;
import functions.NodeFactory;
import units.UnitValue;

public final class IconLambda implements ComposeFunction2 {
    public final int $$dirty;
    public final String $title;
    public final ImageVector $icon;
    public final ImageVector $selectedIcon;
    public final long $activeColor;
    public final boolean $selected;
    public final long $inactiveColor;
    public final long $containerColor;
    public final NodeFactory $onClick;

    public IconLambda(String title, ImageVector icon, ImageVector selectedIcon, boolean selected, long activeColor, long inactiveColor, long containerColor, NodeFactory onClick, int i) {
        this.$title = title;
        this.$icon = icon;
        this.$selectedIcon = selectedIcon;
        this.$selected = selected;
        this.$activeColor = activeColor;
        this.$inactiveColor = inactiveColor;
        this.$containerColor = containerColor;
        this.$onClick = onClick;
        this.$$dirty = i;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer composer = (Composer) $composer;
        // ORing in 1 sets Compose's force-recompose bit before updateChangedFlags adjusts the
        // saved mask, so navPillItem redraws with the captured arguments rather than skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1);
        ScreenComposablesKt.navPillItem(this.$title, this.$icon, this.$selectedIcon, this.$selected, this.$activeColor, this.$inactiveColor, this.$containerColor, this.$onClick, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
