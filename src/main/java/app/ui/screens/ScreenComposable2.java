package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelranex.watchmoney.AppConfig;
import com.pelranex.watchmoney.BaseScreen;
import com.pelranex.watchmoney.CloudflareAchievementsState;
import com.pelranex.watchmoney.CloudflareWalletPreviewState;
import com.pelranex.watchmoney.HomeStats;
import com.pelranex.watchmoney.UserProfile;

import core.Unit;
import functions.ComposeFunction2;
import functions.NodeFactory;

import java.util.List;

/**
 * Restart lambda that calls HomeScreen again with the arguments captured from the last
 * composition.
 */
public final class ScreenComposable2 implements ComposeFunction2 {
    public final List $adConfigDebt;
    public final NodeFactory $adConfigDebtAction;
    public final BaseScreen $bankState;
    public final long $basePriceCoins;
    public final int $basePriceGems;
    public final UserProfile $conversionConfig;
    public final NodeFactory $continueGrantDebt;
    public final AppConfig $currentFriendName;
    public final NodeFactory $continueGenerationId;
    public final NodeFactory $currentDebtBudget;
    public final NodeFactory $generatedCallsThisSession;
    public final NodeFactory $rewardGenerationId;
    public final NodeFactory $rewardGrantDebt;
    public final NodeFactory $scheduledAdDebt;
    public final NodeFactory $secondenceInterstitialReleased;
    public final NodeFactory $syncShortName;
    public final HomeStats $syncedMasterclassIds;
    public final CloudflareAchievementsState $syncedViewedJourneyId;
    public final CloudflareWalletPreviewState $targetAccuracy;
    public final int $totalMovementCost;
    public final int $totalMustAnswer;

    /**
     * The last three ints are not stored under their parameter names. basePriceGems goes to
     * $totalMovementCost, totalMovementCost to $totalMustAnswer, and totalMustAnswer to
     * $basePriceGems. cloudflareWalletPreviewState goes to $targetAccuracy and list goes to
     * $adConfigDebt. Callers must pass values in this positional order.
     */
    public ScreenComposable2(UserProfile conversionConfig, CloudflareWalletPreviewState cloudflareWalletPreviewState, BaseScreen bankState, NodeFactory continueGenerationId, AppConfig currentFriendName, List list, NodeFactory rewardGenerationId, NodeFactory generatedCallsThisSession, NodeFactory continueGrantDebt, NodeFactory rewardGrantDebt, NodeFactory currentDebtBudget, NodeFactory secondenceInterstitialReleased, HomeStats syncedMasterclassIds, CloudflareAchievementsState syncedViewedJourneyId, NodeFactory scheduledAdDebt, NodeFactory adConfigDebtAction, NodeFactory syncShortName, long j, int basePriceGems, int totalMovementCost, int totalMustAnswer) {
        this.$conversionConfig = conversionConfig;
        this.$targetAccuracy = cloudflareWalletPreviewState;
        this.$bankState = bankState;
        this.$continueGenerationId = continueGenerationId;
        this.$currentFriendName = currentFriendName;
        this.$adConfigDebt = list;
        this.$rewardGenerationId = rewardGenerationId;
        this.$generatedCallsThisSession = generatedCallsThisSession;
        this.$continueGrantDebt = continueGrantDebt;
        this.$rewardGrantDebt = rewardGrantDebt;
        this.$currentDebtBudget = currentDebtBudget;
        this.$secondenceInterstitialReleased = secondenceInterstitialReleased;
        this.$syncedMasterclassIds = syncedMasterclassIds;
        this.$syncedViewedJourneyId = syncedViewedJourneyId;
        this.$scheduledAdDebt = scheduledAdDebt;
        this.$adConfigDebtAction = adConfigDebtAction;
        this.$syncShortName = syncShortName;
        this.$basePriceCoins = j;
        this.$totalMovementCost = basePriceGems;
        this.$totalMustAnswer = totalMovementCost;
        this.$basePriceGems = totalMustAnswer;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        // The second argument is cast to Integer and unboxed, so a null would throw.
        invoke((Composer) obj, ((Integer) obj1).intValue());
        return Unit.INSTANCE;
    }

    private void invoke(Composer composer, int changedObj) {
        // The first flags word, built from $totalMustAnswer, gets its low bit set before
        // updateChangedFlags. The second, from $basePriceGems, is passed without it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$totalMustAnswer | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$basePriceGems);
        long j = this.$basePriceCoins;
        int totalMovementCost = this.$totalMovementCost;
        // Only $basePriceCoins and $totalMovementCost reach HomeScreen as values. The other two
        // captured ints are used only as flag words.
        HomeScreenUIKt.HomeScreen(this.$conversionConfig, this.$targetAccuracy, this.$bankState, this.$continueGenerationId, this.$currentFriendName, this.$adConfigDebt, this.$rewardGenerationId, this.$generatedCallsThisSession, this.$continueGrantDebt, this.$rewardGrantDebt, this.$currentDebtBudget, this.$secondenceInterstitialReleased, this.$syncedMasterclassIds, this.$syncedViewedJourneyId, this.$scheduledAdDebt, this.$adConfigDebtAction, this.$syncShortName, j, totalMovementCost, composer, changed, changed1);
    }
}
