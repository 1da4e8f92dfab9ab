/*
 * Restart block for RankingScreen.rankingLockedScaffold, capturing one call's text, color, count,
 * fraction, click callback and modifier so the locked scaffold can be re-run unchanged on
 * recomposition.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RankingTextWrapper implements Function2 {
    public final String text;
    /**
     * Packed color value, passed through as a long unchanged.
     */
    public final long color;
    public final int count;
    public final float fraction;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public RankingTextWrapper(String str, long j, int i, float f, Function0 function0, Modifier modifier, int i2) {
        this.text = str;
        this.color = j;
        this.count = i;
        this.fraction = f;
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i2;
    }

    /**
     * Fails with an exception if obj2 is null or not an Integer; only the changed mask is altered,
     * by setting its lowest bit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        RankingScreen.rankingLockedScaffold(this.text, this.color, this.count, this.fraction, this.onClick, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
