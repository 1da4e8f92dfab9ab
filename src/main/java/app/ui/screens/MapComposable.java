/*
 * Calls payoutEditablePixCard again from seven stored arguments and the change flags, passing them
 * on in the same order the constructor received them.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Map;

import app.ui.functions.ComposeFunction1;
import app.ui.functions.ComposeFunction2;
import app.util.Unit;

public final class MapComposable implements ComposeFunction2 {
    public final String title;
    public final ComposeFunction1 titleContent;
    public final String subtitle;
    public final ComposeFunction1 subtitleContent;
    public final Map extras;
    public final boolean enabled;
    public final ComposeFunction1 footerContent;
    public final int changedFlags;

    /**
     * The parameter names do not match the fields they fill: the String hint becomes title, the
     * Map parameter named title becomes extras, the boolean hintContent becomes enabled, and
     * maxValue becomes footerContent. Only position matters, because invoke forwards the fields in
     * constructor order.
     */
    public MapComposable(String hint, ComposeFunction1 labelContent, String buttonText, ComposeFunction1 content, Map title, boolean hintContent, ComposeFunction1 maxValue, int changedFlags) {

        this.title = hint;
        this.titleContent = labelContent;
        this.subtitle = buttonText;
        this.subtitleContent = content;
        this.extras = title;
        this.enabled = hintContent;
        this.footerContent = maxValue;

        this.changedFlags = changedFlags;

    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int ignored = (Integer) changed;
        int changedFlags1 = changedFlags | 1;
        int localInt1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);

        PayoutSetupScreenKt.payoutEditablePixCard(title, titleContent, subtitle, subtitleContent, extras, enabled, footerContent, c, localInt1);

        return Unit.INSTANCE;
    }
}
