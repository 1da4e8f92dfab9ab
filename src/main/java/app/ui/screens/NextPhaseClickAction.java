/*
 * Handles a tap that requests the next phase of the dodge game through a rewarded ad. On a tap
 * that is not already marked, it marks the click, clears the pending-reward flag and the ad
 * request state, then starts the reward flow with three callbacks. The first callback holds all
 * the game state holders. The second is a RewardedClosedAction of kind 0 and the third a
 * RewardedAdFailureHandler of kind 0, and both of these get the click flag, the pending flag and
 * the message state.
 */
package app.ui.screens;

import android.util.Log;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.ui.functions.ComposeLambda3;
import app.ui.functions.NodeFactory;
import app.util.Unit;

public final class NextPhaseClickAction implements NodeFactory {
    public final MutableState<Boolean> nextPhaseClicked;
    public final MutableState<Boolean> rewardPending;
    public final MutableState<String> adRequestState;
    public final MutableState particles;
    public final MutableState obstacles;
    public final MutableState effects;
    public final MutableState shapes;
    public final MutableState sounds;
    public final MutableState rewards;
    public final MutableIntState phaseIndex;
    public final MutableIntState lives;
    public final MutableIntState timeLeft;
    public final MutableIntState bonus;
    public final MutableIntState level;
    public final MutableFloatState progress;
    public final
    ComposeLambda3 rewardFlow;

    public NextPhaseClickAction(
                         ComposeLambda3 rewardFlow, MutableFloatState progress,
                         MutableIntState phaseIndex,
                         MutableIntState lives, MutableIntState timeLeft,
                         MutableIntState bonus,
                         MutableIntState level,
                         MutableState<Boolean> nextPhaseClicked,
                         MutableState<Boolean> rewardPending,
                         MutableState<String> adRequestState,
                         MutableState obstacles, MutableState shapes,
                         MutableState particles, MutableState effects,
                         MutableState sounds, MutableState rewards) {
        this.nextPhaseClicked = nextPhaseClicked;
        this.rewardPending = rewardPending;
        this.adRequestState = adRequestState;
        this.phaseIndex = phaseIndex;
        this.obstacles = obstacles;
        this.lives = lives;
        this.timeLeft = timeLeft;
        this.bonus = bonus;
        this.shapes = shapes;
        this.particles = particles;
        this.effects = effects;
        this.sounds = sounds;
        this.progress = progress;
        this.rewards = rewards;
        this.level = level;
        this.rewardFlow = rewardFlow;
    }

    @Override
    public final Object invoke() {
        // Only the click flag guards this path. Unlike the continue action, no attempt count
        // limits how often the next phase can be requested once the flag is cleared.
        if (!nextPhaseClicked.getValue()) {
            Log.d("DODGE_AD_FLOW", "next phase clicked");
            // The flag is set before the flow starts, so a repeated tap is ignored. When
            // RewardedClosedAction kind 0 runs, it passes this holder to setFlag with false,
            // clears rewardPending and writes the prompt into adRequestState.
            nextPhaseClicked.setValue(true);
            rewardPending.setValue(false);
            adRequestState.setValue(null);
            Log.d("DODGE_AD_FLOW", "next phase rewarded requested");
            rewardFlow.invoke(
                    new GameBoxContentState(rewardPending, nextPhaseClicked, phaseIndex, obstacles, lives, timeLeft, bonus, shapes, particles, adRequestState, effects, sounds, progress, rewards, level),
                    new RewardedClosedAction(nextPhaseClicked, rewardPending, adRequestState, 0),
                    new RewardedAdFailureHandler(nextPhaseClicked, rewardPending, adRequestState, 0));
        }
        return Unit.INSTANCE;
    }

}
