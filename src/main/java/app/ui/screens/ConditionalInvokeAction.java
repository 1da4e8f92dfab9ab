/*
 * Runs the wrapped action only when the boolean captured at construction is false; a true value
 * makes the call do nothing. The flag is copied once, so later changes do not affect an existing
 * instance. Both selector branches behave the same.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvokeAction implements Function0 {
  public final int classId;
  public final boolean condition;
  public final Function0 action;

  public ConditionalInvokeAction(boolean z, Function0 composeFunction0, int classId) {
    this.classId = classId;
    this.condition = z;
    this.action = composeFunction0;
  }

  @Override
  public final Object invoke() {
    switch (this.classId) {
      case 0:
        if (!this.condition) {
          this.action.invoke();
        }
        break;
      default:
        if (!this.condition) {
          this.action.invoke();
        }
        break;
    }
    return Unit.INSTANCE;
  }
}
