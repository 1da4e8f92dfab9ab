/*
 * Calls one of three composables again, using two stored arguments, an int passed first, and the
 * change flags. Kind 0 draws the first-access community button, kind 1 the settings community
 * button, and any other kind the particle canvas. The int flags field is passed through unchanged,
 * while changedFlagsBase gets bit 0 set and goes through updateChangedFlags before the call.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.ui.functions.ComposeFunction2;
import app.ui.functions.NodeFactory;
import app.util.Unit;

import com.pelranex.watchmoney.ScreenComposablesKt;

public final class ScreenComposable implements ComposeFunction2 {
    public final int kind;
    public final int changedFlagsBase;
    public final Object firstArg;

    public final Object secondArg;

    public final int flags;




    /**
     * The arguments come as flags, firstArg, secondArg, changedFlagsBase, kind. For kinds 0 and 1,
     * firstArg must be a String and secondArg a NodeFactory; for other kinds they must be a List
     * and a Modifier.
     */
    public ScreenComposable(int flags,Object firstArg, Object secondArg, int changedFlagsBase,int kind) {
        this.kind = kind;
        this.flags = flags;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlagsBase = changedFlagsBase;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // This local shadows the field of the same name, and every branch fills it from that field
        // before using it.
        int flags;

        switch (kind) {
            case 0:
                Composer c = (Composer) composer;
                int ignored = (Integer) changed;
                flags = this.flags;
                String title = (String) firstArg;
                NodeFactory action = (NodeFactory) secondArg;
                int changedFlags = changedFlagsBase | 1;
                int localInt = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
                HomeScreenUIKt.FirstAccessCommunityButton(flags, title, action, c, localInt);

                break;

            case 1:
                Composer composer1 = (Composer) composer;
                int ignored1 = (Integer) changed;
                flags = this.flags;
                String title1 = (String) firstArg;
                NodeFactory action1 = (NodeFactory) secondArg;
                int changedFlags1 = changedFlagsBase | 1;
                int localInt1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                SettingsScreenKt.CommunityButton(flags, title1, action1, composer1, localInt1);

                break;
            default:
                Composer composer2 = (Composer) composer;

                int ignored2 = (Integer) changed;

                flags = this.flags;

                List particles = (List) firstArg;

                Modifier modifier = (Modifier) secondArg;

                int changedFlags2 = changedFlagsBase | 1;

                int localInt2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);

                // This is the last case and has no break, so control reaches the shared return
                // below.
                ScreenComposablesKt.particleCanvas(flags,particles, modifier, composer2, localInt2);

        }
        return Unit.INSTANCE;
    }


}
