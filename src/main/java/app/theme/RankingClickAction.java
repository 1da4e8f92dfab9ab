/*
 * Click handlers for the ranking and related screens, choosing their behaviour by variant and
 * holding up to three untyped captures. Variant 0 hides the first-access info and persists the
 * seen flag that FirstAccessCheckCoroutine reads. Variant 1 forwards a string and then closes.
 * Variant 2 clears a selection unless a save is in progress. Any other variant steps through a
 * list.
 */
package app.theme;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.pelranex.watchmoney.AvatarsState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RankingClickAction implements Function0<Unit> {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Field meaning depends on variant; the casts in invoke throw ClassCastException if the
     * captures do not match the expected types.
     */
    public RankingClickAction(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Stepping form: first is the list, second holds the current index, and third is the callback
     * run after the last item.
     */
    public RankingClickAction(List list, Function0 function0, MutableState mutableState) {
        this.variant = 3;
        this.first = list;
        this.third = function0;
        this.second = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                MutableState mutableState = (MutableState) this.second;
                Boolean bool2 = Boolean.FALSE;
                mutableState.setValue(bool2);
                MutableState mutableState2 = (MutableState) this.third;
                // The preference is written only if infoSeenState was set, which clears it too, so
                // repeat dismissals do not rewrite it.
                if (((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState2.setValue(bool2);
                    ((Context) this.first).getSharedPreferences("watchmoney", 0).edit().putBoolean("ranking_first_access_info_seen", true).apply();
                }
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.first).invoke((String) this.second);
                ((Function1) this.third).invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                if (!((AvatarsState) this.first).getSaving()) {
                    ((MutableState) this.second).setValue(null);
                    ((MutableState) this.third).setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                MutableState mutableState3 = (MutableState) this.second;
                // Example: with three items the last index is 2, so clicks move the index 0 to 1
                // to 2, and the next click runs the callback; for an empty list the last index is
                // -1, so the first click runs it.
                if (((Integer) mutableState3.getValue()).intValue() < CollectionsKt.getLastIndex((List) this.first)) {
                    mutableState3.setValue(Integer.valueOf(((Integer) mutableState3.getValue()).intValue() + 1));
                } else {
                    ((Function0) this.third).invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
