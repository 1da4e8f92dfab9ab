/*
 * Sends a fixed navigation value to the onItemSelected callback, so many buttons can share one
 * class and differ only by kind. The kind chosen at construction maps to one destination object in
 * the switch, and many kinds send HomeItem. Kind 0 sends Boolean.FALSE instead of a destination,
 * so the callback has to accept that value too. Every call invokes the callback exactly once and
 * returns Unit.
 */
package app.ui.screens;

import com.pelranex.watchmoney.Achievements;
import com.pelranex.watchmoney.DailyBonus;
import com.pelranex.watchmoney.GoldBlockBreakerItem;
import com.pelranex.watchmoney.HistoryItem;
import com.pelranex.watchmoney.HomeItem;
import com.pelranex.watchmoney.InviteFriendsItem;
import com.pelranex.watchmoney.LightningDetour;
import com.pelranex.watchmoney.NotificationsItem;
import com.pelranex.watchmoney.ProfileItem;
import com.pelranex.watchmoney.QuickMemoryItem;
import com.pelranex.watchmoney.RankingItem;
import com.pelranex.watchmoney.SettingsItem;
import com.pelranex.watchmoney.WalletItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemSelectAction implements Function0<Unit> {
    /**
     * A raw Function1, so destination objects and the Boolean of kind 0 can both be passed to it.
     */
    public final Function1 $onItemSelected;
    /**
     * Values 0 to 23 have explicit cases; any other value, including a negative one, reaches the
     * default.
     */
    public final int kind;

    /**
     * Argument order is callback first, then kind.
     */
    public ItemSelectAction(Function1 composeFunction1, int i) {
        this.kind = i;
        this.$onItemSelected = composeFunction1;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // The only case that passes a Boolean rather than a destination object.
                this.$onItemSelected.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.$onItemSelected.invoke(DailyBonus.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.$onItemSelected.invoke(ProfileItem.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                // Kinds 3 to 7, 9 to 11, 13, 21 and 22 all send HomeItem and behave identically.
                this.$onItemSelected.invoke(HomeItem.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.$onItemSelected.invoke(HomeItem.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.$onItemSelected.invoke(HomeItem.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.$onItemSelected.invoke(HomeItem.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.$onItemSelected.invoke(HomeItem.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                // Kinds 8 and 23 both send WalletItem.
                this.$onItemSelected.invoke(WalletItem.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.$onItemSelected.invoke(HomeItem.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.$onItemSelected.invoke(HomeItem.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.$onItemSelected.invoke(HomeItem.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.$onItemSelected.invoke(InviteFriendsItem.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.$onItemSelected.invoke(HomeItem.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.$onItemSelected.invoke(Achievements.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.$onItemSelected.invoke(RankingItem.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.$onItemSelected.invoke(HistoryItem.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.$onItemSelected.invoke(NotificationsItem.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.$onItemSelected.invoke(QuickMemoryItem.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.$onItemSelected.invoke(LightningDetour.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.$onItemSelected.invoke(GoldBlockBreakerItem.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.$onItemSelected.invoke(HomeItem.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                this.$onItemSelected.invoke(HomeItem.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                this.$onItemSelected.invoke(WalletItem.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Taken for any kind without its own case, which sends the settings destination.
                this.$onItemSelected.invoke(SettingsItem.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
