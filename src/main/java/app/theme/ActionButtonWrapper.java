/*
 * Replays a single-string composable with a fresh Composer, so it can serve as the block that
 * re-runs that composable on recomposition. The variant picks the target: 0 is the ranking info
 * paragraph, 1 and 2 are loading overlays, 3 is a wallet step circle, and any other value is the
 * force-update screen.
 */
package app.theme;

import app.ui.screens.DailyBonusScreenKt;
import app.ui.screens.ReferralScreenUiKt;
import app.ui.screens.WalletScreenComponents;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelranex.watchmoney.ScreenComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionButtonWrapper implements Function2 {
    /**
     * Selects the target composable; values above 3 fall through to the default branch.
     */
    public final int variant;
    public final String text;
    /**
     * Changed-flags mask captured from the original call and passed on with its lowest bit set.
     */
    public final int changed;

    public ActionButtonWrapper(String str, int i, int i2) {
        this.variant = i2;
        this.text = str;
        this.changed = i;
    }

    /**
     * obj must be a Composer and obj2 an Integer; obj2 is only unboxed, so a wrong type throws
     * ClassCastException before anything is drawn.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        int i2 = this.changed;
        String str = this.text;
        // Every branch ORs 1 into the captured mask and lets updateChangedFlags rewrite it before
        // passing it with the same text.
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                RankingScreen.rankingInfoParagraph(str, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                DailyBonusScreenKt.LoadingOverlay(str, composer2, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ReferralScreenUiKt.showLoadingOverlay(str, composer3, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                WalletScreenComponents.stepCircle(str, composer4, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScreenComposablesKt.forceUpdateScreen(str, composer5, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
