/*
 * Restart block for RankingScreen.rankingScaffold, capturing one call's ranking list, period,
 * texts, flags and three callbacks so the scaffold can be re-run with the same values during
 * recomposition. The only transformation is on the changed mask, which gets its lowest bit set
 * before updateChangedFlags.
 */
package app.theme;

import app.leaderboard.RankingPeriod;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RankingTabsWrapper implements Function2 {
    public final List entries;
    public final RankingPeriod period;
    public final String title;
    public final boolean enabled;
    public final String label;
    public final boolean highlighted;
    public final Function0 onClick;
    public final Function0 onSecondaryClick;
    public final Function1 onValueChange;
    /**
     * Changed-flags mask from the original call; the stored callbacks are passed through as is.
     */
    public final int changed;

    public RankingTabsWrapper(List list, RankingPeriod rankingPeriod, String str, boolean z, String str2, boolean z2, Function0 function0, Function0 function02, Function1 function1, int i) {
        this.entries = list;
        this.period = rankingPeriod;
        this.title = str;
        this.enabled = z;
        this.label = str2;
        this.highlighted = z2;
        this.onClick = function0;
        this.onSecondaryClick = function02;
        this.onValueChange = function1;
        this.changed = i;
    }

    /**
     * obj must be the Composer; obj2 is only unboxed to check that it is an Integer.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        RankingScreen.rankingScaffold(this.entries, this.period, this.title, this.enabled, this.label, this.highlighted, this.onClick, this.onSecondaryClick, this.onValueChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
