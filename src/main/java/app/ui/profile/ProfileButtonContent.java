/*
 * Draws a TextButton, labelled by ProfileComposableSingletons.lambdaFirst, whose click runs an
 * ExitAndCategoryAction holding onSelect, the three states and selectedOption. That callback is
 * remembered and rebuilt only on the first pass or when expanded, selectedOption or onSelect
 * differ from the previous pass. selection and visible are not compared, so replacing only those
 * with new state objects keeps the earlier callback and its old references.
 */
package app.ui.profile;

import X1.a_2;
import X1.e_2;
import X1.f_2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import K1.s_2;

/* Confirm button of the profile screen dialog. */
public final class ProfileButtonContent implements e_2 {
    public final MutableState expanded;
    public final String selectedOption;
    public final f_2 onSelect;
    public final MutableState selection;
    public final MutableState visible;

    public ProfileButtonContent(f_2 onSelect, MutableState expanded, MutableState selection, MutableState visible, String selectedOption) {
        this.expanded = expanded;
        this.selectedOption = selectedOption;
        this.onSelect = onSelect;
        this.selection = selection;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int changedFlags = ((Number) o2).intValue();
        // Output is reused only when the low two changed bits equal 2 and the composer is
        // skipping. For example, changed 6 skips, while changed 4 always draws.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1847144705, changedFlags, -1, "com.sampledev.watchmoney.ui.profile.ProfileScreenContent.<anonymous> (ProfileScreen.kt:81)");
            }
            composer.startReplaceGroup(-566792523);
            // Java's non-short-circuit | makes all three changed() calls run every time. Each call
            // records its current value for the next comparison, even when an earlier operand
            // already reported a change.
            boolean changed = composer.changed(this.expanded) | composer.changed(this.selectedOption) | composer.changed(this.onSelect);
            Object obj = composer.rememberedValue();
            if (changed || obj == Composer.Companion_2.getEmpty()) {
                f_2 onSelect = this.onSelect;
                MutableState mutableState = this.expanded;
                String str = this.selectedOption;
                MutableState mutableState2 = this.selection;
                MutableState mutableState3 = this.visible;
                obj = new ExitAndCategoryAction(onSelect, mutableState, mutableState2, mutableState3, str);
                composer.updateRememberedValue(obj);
            }
            a_2 onClick = (a_2) obj;
            composer.endReplaceGroup();
            ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, ProfileComposableSingletons.lambdaFirst, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return s_2.a;
    }
}
