/*
 * Re-runs one of two composables with stored arguments when its scope recomposes. Kind 0 re-runs
 * SettingsScreenKt.SettingsRow, and any other kind re-runs WalletScreenComponents.walletStatItem.
 * Both get the label, payload, long value, extra flags and the change flags with the lowest bit
 * set. payload and modifierOrLambda are typed Object so that one class can carry both argument
 * shapes.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconOrTextComposable implements X1.e_2 {
    /**
     * Selects the target composable. The constructor takes it as its last argument even though it
     * is declared first.
     */
    public final int kind;
    public final String label;
    public final Object payload;
    public final long durationMs;
    public final Object modifierOrLambda;
    public final int changedBits;
    public final int extraFlags;

    public IconOrTextComposable(String label, Object payload, long durationMs,
            Object modifierOrLambda, int changedBits, int extraFlags, int kind) {
        this.kind = kind;
        this.label = label;
        this.payload = payload;
        this.durationMs = durationMs;
        this.modifierOrLambda = modifierOrLambda;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object compo, Object intArg) {
        switch (kind) {
            case 0: {
                Composer s = (Composer) compo;
                ((Integer) intArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                // For kind 0, payload must be an ImageVector and modifierOrLambda an X1.a_2; a
                // mismatch throws ClassCastException here.
                SettingsScreenKt.SettingsRow(label, (ImageVector) payload, durationMs, (X1.a_2) modifierOrLambda, s, updateChangedFlags, extraFlags);
                return K1.s_2.a;
            }
            default: {
                Composer s = (Composer) compo;
                ((Integer) intArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                // For every other kind, payload must be a String and modifierOrLambda a Modifier;
                // a mismatch throws ClassCastException here.
                WalletScreenComponents.walletStatItem(label, (String) payload, durationMs, (Modifier) modifierOrLambda, s, updateChangedFlags, extraFlags);
                return K1.s_2.a;
            }
        }
    }
}
