/*
 * Callback that may write one fixed ad-flow log line and then runs the wrapped next action, picked
 * by an integer selector set at construction. Selector values 3 to 13 and the default branch each
 * pair one of three game tags with a message about a rewarded ad, either earned or closed without
 * reward. Values 0, 1 and 2 only forward to the next action. The result is always Unit, whatever
 * the wrapped action returns.
 */
package app.ui.screens;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdFlowLogAction implements Function0 {
    /**
     * Selects the branch in invoke; any value outside 0 to 13, including 14 or a negative number,
     * lands in the default branch.
     */
    public final int classId;
    /**
     * Action run after the log line in every branch; its own return value is discarded.
     */
    public final Function0 $next;

    public AdFlowLogAction(int classId, Function0 nextPending) {
        this.classId = classId;
        this.$next = nextPending;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        Function0 composeFunction0 = this.$next;
        // Example: classId 6 writes a warning under the memory tag saying continue closed without
        // reward, then calls $next. Debug level is used for earned or rewarded outcomes and
        // warning level for closes without reward.
        switch (i) {
            case 0:
                composeFunction0.invoke();
                return Unit.INSTANCE;
            case 1:
                composeFunction0.invoke();
                return Unit.INSTANCE;
            case 2:
                composeFunction0.invoke();
                return Unit.INSTANCE;
            case 3:
                Log.d("MEMORY_AD_FLOW", "next phase rewarded earned");
                composeFunction0.invoke();
                return Unit.INSTANCE;
            case 4:
                Log.w("MEMORY_AD_FLOW", "next phase rewarded closed without reward");
                composeFunction0.invoke();
                return Unit.INSTANCE;
            case 5:
                Log.d("MEMORY_AD_FLOW", "continue rewarded");
                composeFunction0.invoke();
                return Unit.INSTANCE;
            case 6:
                Log.w("MEMORY_AD_FLOW", "continue closed without reward");
                composeFunction0.invoke();
                return Unit.INSTANCE;
            case 7:
                Log.d("DODGE_AD_FLOW", "next phase rewarded earned");
                composeFunction0.invoke();
                return Unit.INSTANCE;
            case 8:
                Log.w("DODGE_AD_FLOW", "next phase rewarded closed without reward");
                composeFunction0.invoke();
                return Unit.INSTANCE;
            case 9:
                Log.d("DODGE_AD_FLOW", "continue rewarded");
                composeFunction0.invoke();
                return Unit.INSTANCE;
            case 10:
                Log.w("DODGE_AD_FLOW", "continue closed without reward");
                composeFunction0.invoke();
                return Unit.INSTANCE;
            case 11:
                Log.d("BREAKOUT_AD_FLOW", "next phase rewarded earned");
                composeFunction0.invoke();
                return Unit.INSTANCE;
            case 12:
                Log.w("BREAKOUT_AD_FLOW", "next phase rewarded closed without reward");
                composeFunction0.invoke();
                return Unit.INSTANCE;
            case 13:
                Log.d("BREAKOUT_AD_FLOW", "continue rewarded");
                composeFunction0.invoke();
                return Unit.INSTANCE;
            // Handles 14 and every other unlisted value, so an unexpected selector still runs
            // $next and is logged as the breakout continue-closed case.
            default:
                Log.w("BREAKOUT_AD_FLOW", "continue closed without reward");
                composeFunction0.invoke();
                return Unit.INSTANCE;
        }
    }
}
