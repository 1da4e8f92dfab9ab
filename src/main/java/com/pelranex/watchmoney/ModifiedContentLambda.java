/*
 * Replays one premiumPanel call with the modifier, variant number, border colour and content
 * lambda captured at construction. It uses the Composer passed as the first invoke argument; the
 * second argument is unused.
 */
package com.pelranex.watchmoney;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;
import functions.ComposeLambda3;
import units.UnitValue;

public final class ModifiedContentLambda implements ComposeFunction2 {
    public final long $borderColor;
    public final ComposeLambda3 $content;
    public final int $$changed;
    public final Modifier $modifier;
    public final int $variant;

    public ModifiedContentLambda(Modifier modifier, int variant, long borderColor, ComposableLambda content, int i) {
        this.$modifier = modifier;
        this.$variant = variant;
        this.$borderColor = borderColor;
        this.$content = content;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer composer = (Composer) $composer;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The field is typed ComposeLambda3, but the constructor only accepts a ComposableLambda,
        // so this cast back always succeeds.
        ComposableLambda content = (ComposableLambda) this.$content;
        ScreenComposablesKt.premiumPanel(this.$modifier, this.$variant, this.$borderColor, content, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
