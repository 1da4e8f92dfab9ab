/*
 * Captures every argument of one composable call so the call can be replayed later with a fresh
 * Composer. The constructor that runs fixes kind, and invoke branches on it. Both kinds fill the
 * same Object slots, and each branch casts them back to the types it expects. A slot filled by one
 * constructor must therefore only be read by that kind's branch.
 */
package app.ui.profile;

import X1.a_2;
import X1.e_2;
import X1.f_2;

import app.state.ProfileState;
import app.ui.screens.PayoutSetupScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.pelranex.watchmoney.CloudflareAchievementsState;

import K1.s_2;

/* Restart lambda that re-invokes either the profile screen (kind 0) or the payout confirm dialog. */
public final class ComposableWrapper implements e_2 {
    /**
     * Slot meanings differ by kind. For kind 0, content, data, owner and modifier hold the
     * ProfileState, the CloudflareAchievementsState, the f_2 callback and the Modifier. For kind 1
     * they hold the four dialog strings in argument order.
     */
    public final Object content;
    public final Object data;
    public final a_2 onAction;
    public final Object owner;
    public final a_2 onDismiss;
    public final int flags;
    public final Object modifier;
    public final int kind;

    public ComposableWrapper(ProfileState profileState, CloudflareAchievementsState cloudflareAchievementsState, a_2 onAction, f_2 onSelect, a_2 onDismiss, Modifier modifier, int changed) {
        this.kind = 0;
        this.content = profileState;
        this.data = cloudflareAchievementsState;
        this.onAction = onAction;
        this.owner = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.flags = changed;
    }

    public ComposableWrapper(String content, String data, String owner, String modifier, a_2 onAction, a_2 onDismiss, int changed) {
        this.kind = 1;
        this.content = content;
        this.data = data;
        this.owner = owner;
        this.modifier = modifier;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer it;
        switch (this.kind) {
            case 0:
                it = (Composer) p0;
                ((Integer) p1).intValue();
                // flags | 1 sets bit 0 before updateChangedFlags, which marks the replay as forced
                // so it reruns the body; for example, stored flags 6 become 7.
                ProfileScreenKt.ProfileScreen((ProfileState) this.content, (CloudflareAchievementsState) this.data, this.onAction, (f_2) this.owner, this.onDismiss, (Modifier) this.modifier, it, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return s_2.a;
            default:
                it = (Composer) p0;
                ((Integer) p1).intValue();
                // Every kind other than 0 lands here, so only instances built by the string
                // constructor may reach these String casts.
                PayoutSetupScreenKt.PayoutConfirmDialog((String) this.content, (String) this.data, (String) this.owner, (String) this.modifier, this.onAction, this.onDismiss, it, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return s_2.a;
        }
    }
}
