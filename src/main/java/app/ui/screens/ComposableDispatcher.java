/*
 * Serves as one two-argument composable callback that calls one of nine screen composables again,
 * using a stored argument and stored change flags, with the target fixed by the kind given at
 * construction. Each branch unboxes and drops the incoming Integer and casts the stored argument
 * to the type its target needs. It then ORs 1 into the stored flags, runs them through
 * updateChangedFlags and calls the target with the composer it received. Kinds 0 to 7 each have
 * their own branch, and any other kind, 8 included, draws the notifications screen.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import java.util.List;

import app.ui.functions.ComposeFunction2;
import ui.color.WatchMoneyThemeKt;
import app.util.Unit;

import com.pelranex.watchmoney.CloudflareHistoryItem;
import com.pelranex.watchmoney.CryptoWithdrawalRequest;
import com.pelranex.watchmoney.GameStatsRepository;
import com.pelranex.watchmoney.HomeStats;
import com.pelranex.watchmoney.ScreenComposablesKt;
import com.pelranex.watchmoney.WithdrawalRequest;

public final class ComposableDispatcher implements ComposeFunction2 {
    /**
     * Picks the branch in invoke, so it must match the runtime type of argument. For example, kind
     * 3 with a List argument throws ClassCastException at the HomeStats cast.
     */
    public final int kind;
    public final Object argument;
    /**
     * These are the change flags captured from the original call. invoke always uses them and
     * never uses the value passed as its second argument in their place.
     */
    public final int changedFlags;

    /**
     * The parameters come in the order argument, flags, kind, which is not the field order, so
     * callers must follow this signature.
     */
    public ComposableDispatcher(Object argument, int changedFlags, int kind) {
        this.argument = argument;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        // Every branch repeats the same steps, so a new screen is added as another case with its
        // own cast and target call.
        switch (kind) {
            case 0:
                Composer composer1 = (Composer) o0;
                ((Integer) o1).intValue();
                CryptoWithdrawalRequest request = (CryptoWithdrawalRequest) argument;
                int changed1 = changedFlags;
                // Setting bit 0 before updateChangedFlags marks the call as forced so the target
                // does not skip. For example, stored flags of 0b0110 become 0b0111 before the
                // update.
                int updated1 = RecomposeScopeImplKt.updateChangedFlags(changed1 | 1);
                CryptoWithdrawScreenKt.cryptoWithdrawalRequestRow(request, composer1, updated1);
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) o0;
                ((Integer) o1).intValue();
                List list3 = (List) argument;
                int changed3 = changedFlags;
                int updated3 = RecomposeScopeImplKt.updateChangedFlags(changed3 | 1);
                HistoryScreenUi.historyScreen(list3, composer3, updated3);
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) o0;
                ((Integer) o1).intValue();
                CloudflareHistoryItem item = (CloudflareHistoryItem) argument;
                int changed2 = changedFlags;
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(changed2 | 1);
                HistoryScreenUi.historyTimelineItem(item, composer2, updated2);
                return Unit.INSTANCE;
            case 3:
                Composer composer = (Composer) o0;
                ((Integer) o1).intValue();
                HomeStats stats = (HomeStats) argument;
                int changed = changedFlags;
                int updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                HomeScreenUIKt.QuickStatsRow(stats, composer, updated);
                return Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) o0;
                ((Integer) o1).intValue();
                ExploreItem exploreItem3 = (ExploreItem) argument;
                int changed4 = changedFlags;
                int updated4 = RecomposeScopeImplKt.updateChangedFlags(changed4 | 1);
                HomeScreenUIKt.ExploreCard(exploreItem3, composer4, updated4);
                return Unit.INSTANCE;
            case 5:
                Composer composer5 = (Composer) o0;
                ((Integer) o1).intValue();
                QuickStat stat2 = (QuickStat) argument;
                int changed5 = changedFlags;
                int updated5 = RecomposeScopeImplKt.updateChangedFlags(changed5 | 1);
                HomeScreenUIKt.QuickStatChip(stat2, composer5, updated5);
                return Unit.INSTANCE;
            case 6:
                Composer composer6 = (Composer) o0;
                ((Integer) o1).intValue();
                WithdrawalRequest request2 = (WithdrawalRequest) argument;
                int changed6 = changedFlags;
                int updated6 = RecomposeScopeImplKt.updateChangedFlags(changed6 | 1);
                WalletScreenComponents.withdrawalRequestRow(request2, composer6, updated6);
                return Unit.INSTANCE;
            case 7:
                Composer composer7 = (Composer) o0;
                ((Integer) o1).intValue();
                // The argument is read as ComposeFunction2 and then cast again to ComposableLambda
                // on the call below, so for kind 7 it must really be a ComposableLambda or that
                // cast throws.
                ComposeFunction2 composable1 = (ComposeFunction2) argument;
                int changed7 = changedFlags;
                int updated7 = RecomposeScopeImplKt.updateChangedFlags(changed7 | 1);
                WatchMoneyThemeKt.WatchMoneyTheme((ComposableLambda) composable1, composer7, updated7);
                return Unit.INSTANCE;
            // This branch is reached for kind 8 and for any value not listed above, such as -1, so
            // an unknown kind also ends in a GameStatsRepository cast.
            default:
                Composer composer0 = (Composer) o0;
                ((Integer) o1).intValue();
                GameStatsRepository stats2 = (GameStatsRepository) argument;
                int changed0 = changedFlags;
                int updated0 = RecomposeScopeImplKt.updateChangedFlags(changed0 | 1);
                ScreenComposablesKt.notificationsScreen(stats2, composer0, updated0);
                return Unit.INSTANCE;
        }
    }
}
