/*
 * Handles a tap on continue in the dodge game. If no earlier tap is still marked and fewer than
 * two attempts are recorded, it marks the tap, clears the ad request state and starts the reward
 * flow. The flow receives a restart action first and a reset action second. All game state lives
 * in the shared MutableState holders, which are passed on to RestartGameAction unchanged.
 */
package app.ui.screens;

import android.util.Log;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.theme.ResetStateAction;
import app.ui.functions.ComposeFunction2;
import app.ui.functions.NodeFactory;
import app.util.Unit;

public final class ContinueClickAction implements NodeFactory {
    public final MutableIntState score;
    public final MutableIntState level;
    public final MutableState obstacles;
    public final MutableState shapes;
    public final MutableState particles;
    public final MutableState effects;
    public final MutableState sounds;
    public final MutableState rewards;
    public final MutableState roundState;
    public final MutableState resumeState;
    public final
    MutableState<Boolean> continueClicked;
    public final
    MutableIntState attemptCount;
    public final MutableState<String> adRequestState;
    public final ComposeFunction2 rewardFlow;
    public final
    MutableIntState lives;
    public final
    MutableIntState timeLeft;
    public final
    MutableIntState bonus;
    public final
    MutableIntState difficulty;
    public final
    MutableFloatState progress;

    public ContinueClickAction(ComposeFunction2 rewardFlow, MutableState<Boolean> continueClicked, MutableIntState attemptCount, MutableState<String> adRequestState, MutableIntState score, MutableIntState level,
                        MutableState obstacles, MutableIntState lives, MutableIntState timeLeft, MutableIntState bonus, MutableState shapes, MutableState particles, MutableState effects, MutableState sounds, MutableState rewards, MutableState roundState, MutableFloatState progress, MutableState resumeState, MutableIntState difficulty) {
        this.score = score;
        this.level = level;
        this.obstacles = obstacles;
        this.shapes = shapes;
        this.particles = particles;
        this.effects = effects;
        this.sounds = sounds;
        this.rewards = rewards;
        this.roundState = roundState;
        this.resumeState = resumeState;
        this.continueClicked = continueClicked;
        this.attemptCount = attemptCount;
        this.adRequestState = adRequestState;
        this.rewardFlow = rewardFlow;
        this.lives = lives;
        this.timeLeft = timeLeft;
        this.bonus = bonus;
        this.difficulty = difficulty;
        this.progress = progress;
    }

    @Override
    public final Object invoke() {
        // Both guards must pass. A true continueClicked means an earlier tap has not been cleared,
        // and an attemptCount of 2 or more blocks continuing. With attemptCount 1 the tap goes
        // ahead; with 2 nothing happens.
        if (!continueClicked.getValue()) {
            if (attemptCount.getIntValue() < 2) {
                Log.d("DODGE_AD_FLOW", "continue clicked");
                // The flag is set before the reward flow starts, so a second tap arriving
                // meanwhile sees true and returns. This method never sets the flag back and never
                // changes attemptCount.
                continueClicked.setValue(true);
                adRequestState.setValue(null);
                Log.d("DODGE_AD_FLOW", "rewarded requested");
                RestartGameAction restartAction = new RestartGameAction(attemptCount, score, continueClicked, level, obstacles, lives, timeLeft, bonus, shapes, particles, effects, sounds, adRequestState, rewards, roundState, progress, resumeState, difficulty);
                // This action receives only continueClicked and adRequestState, with kind 2. The
                // restart action above receives every state holder, including attemptCount.
                ResetStateAction rewardedFailedAction = new ResetStateAction(continueClicked, adRequestState, 2);
                rewardFlow.invoke(restartAction, rewardedFailedAction);
            }
        }
        return Unit.INSTANCE;
    }
}
