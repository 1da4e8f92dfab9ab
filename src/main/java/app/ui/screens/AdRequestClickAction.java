/*
 * Click handler that starts a rewarded ad request for one of two flows and hands result callbacks
 * to an injected requester. The requested flag guards both flows: while it is true a click does
 * nothing, and each click that passes sets it before building callbacks. classId 0 resets the
 * reward state and passes three callbacks to the requester as a three-argument function. Any other
 * value clears a different state and passes two callbacks as a two-argument function. The
 * callbacks receive the same MutableState objects, which is how ad results reach the screen's
 * state.
 */
package app.ui.screens;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import app.theme.ResetStateAction;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AdRequestClickAction implements Function0 {
  public final int classId;
  /**
   * Held as a bare Function; invoke casts it to Function3 for classId 0 and to Function2
   * otherwise, so a requester of the wrong arity fails with a ClassCastException at click time.
   */
  public final Function adRequester$delegate;
  public final MutableState requested;
  public final MutableState currentPhase;
  public final MutableState rewardEarned;
  public final MutableState rewardResult;
  public final MutableState loadingA;
  public final MutableState loadingB;
  public final MutableState stateN;
  public final MutableState stateO;
  public final MutableState stateP;
  public final MutableState stateQ;
  public final MutableState stateR;
  public final MutableState stateS;
  public final MutableState stateT;

  public AdRequestClickAction(Function adRequester, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, int classId) {
    this.classId = classId;
    this.adRequester$delegate = adRequester;
    this.requested = mutableState;
    this.currentPhase = mutableState2;
    this.rewardEarned = mutableState3;
    this.rewardResult = mutableState4;
    this.loadingA = mutableState5;
    this.loadingB = mutableState6;
    this.stateN = mutableState7;
    this.stateO = mutableState8;
    this.stateP = mutableState9;
    this.stateQ = mutableState10;
    this.stateR = mutableState11;
    this.stateS = mutableState12;
    this.stateT = mutableState13;
  }

  @Override
  public final Object invoke() {
      BreakoutAdFlowAction rewardedAction;
      RewardedClosedAction closedAction;
      RewardedAdFailureHandler failureAction;
      Function adRequester = this.adRequester$delegate;
      MutableState requested = this.requested;
      MutableState currentPhase = this.currentPhase;
      MutableState rewardEarned = this.rewardEarned;
    switch (this.classId) {
      case 0:
          // The cast and unboxing assume the state holds a non-null Boolean; a null value would
          // throw here.
          if (!((Boolean) requested.getValue()).booleanValue()) {
              Log.d("BREAKOUT_AD_FLOW", "next phase clicked current=" + GoldenBreakoutScreensKt.readCount(currentPhase));
              // Set before the requester is called, so a callback that runs synchronously, or a
              // second tap, sees the request as already in flight.
              requested.setValue(Boolean.TRUE);
              // Clearing the earned flag and the stored result first means the callbacks of this
              // request start without values left from an earlier one.
              rewardEarned.setValue(Boolean.FALSE);
              this.rewardResult.setValue(null);
              Log.d("BREAKOUT_AD_FLOW", "next phase rewarded requested");
              // Variant 1 receives rewardEarned, currentPhase and requested first, followed by the
              // nine remaining states in field order.
              rewardedAction = new BreakoutAdFlowAction(
                      rewardEarned,
                      currentPhase,
                      requested,
                      this.loadingA,
                      this.loadingB,
                      this.stateN,
                      this.stateO,
                      this.stateP,
                      this.stateQ,
                      this.stateR,
                      this.stateS,
                      this.stateT,
                      1);
              // The closed and failure handlers get the same three states, so both see the request
              // flag, the earned flag and the result holder.
              closedAction = new RewardedClosedAction(
                      requested,
                      rewardEarned,
                      this.rewardResult,
                      1);
              failureAction = new RewardedAdFailureHandler(
                      requested,
                      rewardEarned,
                      this.rewardResult,
                      1);
             ((Function3) adRequester).invoke(rewardedAction, closedAction, failureAction);
          }
        break;
      default:
          if (!((Boolean) requested.getValue()).booleanValue()) {
              Log.d("BREAKOUT_AD_FLOW", "continue clicked");
              requested.setValue(Boolean.TRUE);
              // Unlike classId 0, this branch nulls currentPhase and leaves rewardEarned and
              // rewardResult untouched.
              currentPhase.setValue(null);
              Log.d("BREAKOUT_AD_FLOW", "rewarded requested");
              // Variant 0 gets requested in the second slot and rewardResult in the third, an
              // order that differs from the classId 0 construction above.
              rewardedAction = new BreakoutAdFlowAction(
                      rewardEarned,
                      requested,
                      this.rewardResult,
                      this.loadingA,
                      this.loadingB,
                      this.stateN,
                      this.stateO,
                      this.stateP,
                      this.stateQ,
                      this.stateR,
                      this.stateS,
                      this.stateT,
                      0);
              // Second callback for the two-argument requester, built from requested and
              // currentPhase with variant 3.
              ResetStateAction resetAction = new ResetStateAction(
                      requested,
                      currentPhase,
                      3);
                  ((Function2) adRequester).invoke(rewardedAction, resetAction);
          }
        break;
    }
    // Returns Unit whether or not the guard let the request through.
    return Unit.INSTANCE;
  }
}
