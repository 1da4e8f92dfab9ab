/*
 * Function2 that Compose calls with a Composer and an int. It calls HomeScreenUIKt.HomeScreen
 * again with the values captured at construction. The captured references go through in a fixed
 * order, followed by a long, an int, the Composer and two flag words built with
 * updateChangedFlags. The int constructor parameters land in fields with different names, so which
 * value fills each HomeScreen slot follows the assignments, not the names.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelranex.watchmoney.AppConfig;
import com.pelranex.watchmoney.BaseScreen;
import com.pelranex.watchmoney.CloudflareAchievementsState;
import com.pelranex.watchmoney.CloudflareWalletPreviewState;
import com.pelranex.watchmoney.HomeStats;
import com.pelranex.watchmoney.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ScreenComposable2 implements Function2 {
    public final List $adConfigDebt;
    public final Function0 $adConfigDebtAction;
    public final BaseScreen $bankState;
    public final long $basePriceCoins;
    public final int $basePriceGems;
    public final UserProfile $conversionConfig;
    public final Function0 $continueGrantDebt;
    public final AppConfig $currentFriendName;
    public final Function0 $continueGenerationId;
    public final Function0 $currentDebtBudget;
    public final Function0 $generatedCallsThisSession;
    public final Function0 $rewardGenerationId;
    public final Function0 $rewardGrantDebt;
    public final Function0 $scheduledAdDebt;
    public final Function0 $secondenceInterstitialReleased;
    public final Function0 $syncShortName;
    public final HomeStats $syncedMasterclassIds;
    public final CloudflareAchievementsState $syncedViewedJourneyId;
    public final CloudflareWalletPreviewState $targetAccuracy;
    public final int $totalMovementCost;
    public final int $totalMustAnswer;

    /**
     * Assignment mapping: j goes to $basePriceCoins, basePriceGems to $totalMovementCost,
     * totalMovementCost to $totalMustAnswer, and totalMustAnswer to $basePriceGems.
     */
    public ScreenComposable2(UserProfile conversionConfig, CloudflareWalletPreviewState cloudflareWalletPreviewState, BaseScreen bankState, Function0 continueGenerationId, AppConfig currentFriendName, List list, Function0 rewardGenerationId, Function0 generatedCallsThisSession, Function0 continueGrantDebt, Function0 rewardGrantDebt, Function0 currentDebtBudget, Function0 secondenceInterstitialReleased, HomeStats syncedMasterclassIds, CloudflareAchievementsState syncedViewedJourneyId, Function0 scheduledAdDebt, Function0 adConfigDebtAction, Function0 syncShortName, long j, int basePriceGems, int totalMovementCost, int totalMustAnswer) {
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
        // Unboxes the Composer and the Integer, runs the composable and returns Unit.
        invoke((Composer) obj, ((Integer) obj1).intValue());
        return Unit.INSTANCE;
    }

    private void invoke(Composer composer, int changedObj) {
        // Example: a stored $totalMustAnswer of 6 enters updateChangedFlags as 7, because OR with
        // 1 sets the low bit; an odd value passes through unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$totalMustAnswer | 1);
        // The second flag word comes from $basePriceGems as stored, without the extra bit.
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$basePriceGems);
        // These two locals fill the long and int slots just before the Composer in the call below.
        long j = this.$basePriceCoins;
        int totalMovementCost = this.$totalMovementCost;
        // Argument order must match HomeScreen's parameter list exactly; the Composer and the two
        // flag ints follow the regular arguments.
        HomeScreenUIKt.HomeScreen(this.$conversionConfig, this.$targetAccuracy, this.$bankState, this.$continueGenerationId, this.$currentFriendName, this.$adConfigDebt, this.$rewardGenerationId, this.$generatedCallsThisSession, this.$continueGrantDebt, this.$rewardGrantDebt, this.$currentDebtBudget, this.$secondenceInterstitialReleased, this.$syncedMasterclassIds, this.$syncedViewedJourneyId, this.$scheduledAdDebt, this.$adConfigDebtAction, this.$syncShortName, j, totalMovementCost, composer, changed, changed1);
    }
}
