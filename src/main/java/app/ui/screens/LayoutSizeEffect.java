/*
 * Effect body that sets up the golden breakout level once the play area has been measured. invoke
 * builds a fresh copy through create, with the same nine state holders and the given completion,
 * then runs invokeSuspend on that copy and returns K1.s_2.a. invokeSuspend calls
 * GoldenBreakoutScreensKt.initializeLevel only when the size and item list pass the guard, so
 * repeated runs leave a filled level alone.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;

import java.util.List;

public final class LayoutSizeEffect extends Q1.j_2 implements X1.e_2 {
    public final MutableState itemsState;
    public final MutableState sizeState;
    public final MutableState stateI;
    public final MutableState stateJ;
    public final MutableState stateK;
    public final MutableState stateL;
    public final MutableState stateM;
    public final MutableState stateN;
    public final MutableState stateO;

    public LayoutSizeEffect(MutableState sizeState, MutableState itemsState, MutableState stateI,
            MutableState stateJ, MutableState stateK, MutableState stateL, MutableState stateM,
            MutableState stateN, MutableState stateO, O1.d_2 completion) {
        super(2, completion);
        this.sizeState = sizeState;
        this.itemsState = itemsState;
        this.stateI = stateI;
        this.stateJ = stateJ;
        this.stateK = stateK;
        this.stateL = stateL;
        this.stateM = stateM;
        this.stateN = stateN;
        this.stateO = stateO;
    }

    @Override
    public final O1.d_2 create(Object value, O1.d_2 completion) {
        MutableState stateN = this.stateN;
        MutableState stateO = this.stateO;
        return new LayoutSizeEffect(sizeState, itemsState, stateI, stateJ, stateK, stateL, stateM, stateN, stateO, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        LayoutSizeEffect layoutSizeEffect = (LayoutSizeEffect) create((g2.A) coroutineScope, (O1.d_2) completion);
        K1.s_2 unit = K1.s_2.a;
        layoutSizeEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        x2.l_2.U(result);
        MutableState sizeState = this.sizeState;
        // Sets up the level once the layout has a size and nothing has been placed yet.
        if (IntSize.getWidth_impl(GoldenBreakoutScreensKt.readSize(sizeState)) > 0 && IntSize.getHeight_impl(GoldenBreakoutScreensKt.readSize(sizeState)) > 0 && ((List) this.itemsState.getValue()).isEmpty()) {
            // Width and height must both be positive, so a first run at 0x0 or 1080x0 skips. Once
            // the size reads 1080x1920 and the list is empty, the level is built with 1 as the
            // last argument. A later run with items already present does nothing.
            GoldenBreakoutScreensKt.initializeLevel(this.sizeState, this.itemsState, this.stateI, this.stateJ, this.stateK, this.stateL, this.stateM, this.stateN, this.stateO, 1);
        }
        return K1.s_2.a;
    }
}
