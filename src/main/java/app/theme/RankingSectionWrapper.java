/*
 * Restart block for RankingScreen.rankingScreenContent, storing every argument of one call so the
 * composable can be re-invoked with the same values on recomposition. Both variants make the
 * identical call, so the variant does not change behaviour. The changed mask gets its lowest bit
 * set, and the defaults mask is passed through updateChangedFlags unchanged otherwise, matching
 * how the composable reads them.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RankingSectionWrapper implements Function2 {
    /**
     * Kept for dispatch only; both branches below behave the same.
     */
    public final int variant;
    public final List entries;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final String label;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean highlighted;
    public final long color;
    public final int count;
    public final float fraction;
    /**
     * Changed-flags mask from the original call.
     */
    public final int changed;
    /**
     * Bit mask telling the composable which parameters took default values; it has no forced bit,
     * unlike changed.
     */
    public final int defaults;

    public RankingSectionWrapper(List list, String str, String str2, boolean z, String str3, Function0 function0, Function1 function1, Modifier modifier, boolean z2, long j, int i, float f, int i2, int i3, int i4) {
        this.variant = i4;
        this.entries = list;
        this.title = str;
        this.subtitle = str2;
        this.enabled = z;
        this.label = str3;
        this.onClick = function0;
        this.onValueChange = function1;
        this.modifier = modifier;
        this.highlighted = z2;
        this.color = j;
        this.count = i;
        this.fraction = f;
        this.changed = i2;
        this.defaults = i3;
    }

    /**
     * obj2 must be an Integer; the getClass call makes a null throw NullPointerException, and a
     * wrong type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).getClass();
                // The lowest bit is ORed into changed only, while defaults is passed on as
                // captured.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaults);
                RankingScreen.rankingScreenContent(this.entries, this.title, this.subtitle, this.enabled, this.label, this.onClick, this.onValueChange, this.modifier, this.highlighted, this.color, this.count, this.fraction, (Composer) obj, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.defaults);
                RankingScreen.rankingScreenContent(this.entries, this.title, this.subtitle, this.enabled, this.label, this.onClick, this.onValueChange, this.modifier, this.highlighted, this.color, this.count, this.fraction, (Composer) obj, updateChangedFlags3, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
