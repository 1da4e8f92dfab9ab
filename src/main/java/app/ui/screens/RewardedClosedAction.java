/*
 * Resets a rewarded next-phase request after the ad is closed without a reward. It logs a warning,
 * clears the click flag and the pending flag, and writes a Portuguese prompt asking the player to
 * watch the video. Kind 0 logs under the dodge tag and clears the click flag through setFlag; any
 * other kind logs under the breakout tag and sets the flag to false directly.
 */
package app.ui.screens;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardedClosedAction implements Function0<Unit> {
    public final int kind;
    public final MutableState phaseClicked;
    public final MutableState rewardPending;
    public final MutableState messageState;

    public RewardedClosedAction(MutableState phaseClicked, MutableState rewardPending, MutableState messageState, int kind) {
        this.kind = kind;
        this.messageState = messageState;
        this.phaseClicked = phaseClicked;
        this.rewardPending = rewardPending;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                Log.w("DODGE_AD_FLOW", "next phase rewarded closed without reward");
                DodgeGameComposablesKt.setFlag(phaseClicked, false);
                rewardPending.setValue(false);
                messageState.setValue("Assista ao vídeo para liberar a próxima fase.");
                break;
            default:
                Log.w("BREAKOUT_AD_FLOW", "next phase rewarded closed without reward");
                phaseClicked.setValue(false);
                rewardPending.setValue(false);
                messageState.setValue("Assista ao vídeo para liberar a próxima fase.");
                break;
        }
        return Unit.INSTANCE;
    }
}
