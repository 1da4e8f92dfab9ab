/*
 * Restart lambda that re-invokes one of four screen composables with the arguments captured at
 * construction. The first constructor serves the three game screens, chosen by kind 0, 1 or 2. The
 * second constructor fixes kind at 3 for the ranking content. invoke casts the Object-typed fields
 * back to the types the chosen composable needs.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import runtime.LambdaFunction;
import runtime.Unit;
import functions.ComposeFunction1;
import functions.ComposeFunction2;
import functions.ComposeFunctionAny;
import functions.ComposeLambda3;
import functions.NodeFactory;
import ranking.RankingComposables;
import com.pelranex.watchmoney.BaseScreen;
import com.pelranex.watchmoney.CloudflareRankingHistoryState;
import com.pelranex.watchmoney.CloudflareRankingState;
import com.pelranex.watchmoney.GameStats;
import com.pelranex.watchmoney.UserProfile;

public final class ComposableDispatch implements ComposeFunction2 {
    /**
     * 0 selects dodge, 1 breakout and 2 memory. Any other value takes the ranking branch.
     */
    public final int kind;
    /**
     * This and other slots are typed Object so both constructors can store different types in the
     * same field. For example, onAction holds a ComposeLambda3 for the game screens but the
     * ranking history state for kind 3.
     */
    public final Object viewModel;
    public final NodeFactory onEvent;
    public final Object onAction;
    public final Object content;
    public final ComposeFunction1 colors;
    public final Object onDismiss;
    public final LambdaFunction modifier;
    /**
     * Changed mask of the enclosing call, reused on every restart.
     */
    public final int flags;

    /**
     * kind must be 0, 1 or 2 here. Any other value reaches the ranking branch, whose casts expect
     * ranking types rather than a BaseScreen and would throw ClassCastException.
     */
    public ComposableDispatch(BaseScreen viewModel, NodeFactory onEvent, ComposeLambda3 onAction, ComposeFunction2 content, ComposeFunction1 colors, ComposeLambda3 onDismiss, ComposeFunctionAny modifier, int flags, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onEvent = onEvent;
        this.onAction = onAction;
        this.content = content;
        this.colors = colors;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind picks the screen composable that gets recomposed
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // ORing 1 sets the lowest bit of the changed mask, which forces the restarted
                // composable to run instead of skipping. updateChangedFlags then adjusts the mask
                // for the restart.
                DodgeGameComposables.dodgeLightningGameScreen((BaseScreen) viewModel, onEvent, (ComposeLambda3) onAction, (ComposeFunction2) this.content, colors, (ComposeLambda3) onDismiss, (ComposeFunctionAny) modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                GoldenBreakoutScreensKt.goldenBreakoutGameScreen((BaseScreen) viewModel, onEvent, (ComposeLambda3) onAction, (ComposeFunction2) this.content, colors, (ComposeLambda3) onDismiss, (ComposeFunctionAny) modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                MemoryGameScreenUi.memoryGameScreen((BaseScreen) viewModel, onEvent, (ComposeLambda3) onAction, (ComposeFunction2) this.content, colors, (ComposeLambda3) onDismiss, (ComposeFunctionAny) modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Reads the slots that the second constructor filled: onAction is the history
                // state, onDismiss the user, content the stats and modifier a NodeFactory.
                RankingComposables.rankingContent((CloudflareRankingState) viewModel, (CloudflareRankingHistoryState) onAction, (UserProfile) onDismiss, colors, onEvent, (GameStats) this.content, (NodeFactory) modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Maps the ranking arguments into the shared fields and fixes kind at 3, so invoke takes the
     * default branch.
     */
    public ComposableDispatch(CloudflareRankingState rankingState, CloudflareRankingHistoryState historyState, UserProfile user, ComposeFunction1 colors, NodeFactory onEvent, GameStats config, NodeFactory modifier, int flags) {
        this.kind = 3;
        this.viewModel = rankingState;
        this.onAction = historyState;
        this.onDismiss = user;
        this.colors = colors;
        this.onEvent = onEvent;
        this.content = config;
        this.modifier = modifier;
        this.flags = flags;
    }
}
