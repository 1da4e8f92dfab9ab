/*
 * Bundles several small composable bodies into one class that picks its content by kind: 0 shows
 * the invite-code hero, 1 and 2 show text buttons, and any other kind shows the bottom navigation.
 * target and callback are untyped and each branch casts them, so a caller must pair the kind with
 * matching argument types or composition throws.
 */
package app.ui.invite

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.pelranex.watchmoney.AppBottomNavigation
import com.pelranex.watchmoney.DailyBonus
import com.pelranex.watchmoney.Achievements
import com.pelranex.watchmoney.GoldBlockBreakerItem
import com.pelranex.watchmoney.InviteFriendsItem
import com.pelranex.watchmoney.LightningDetour
import com.pelranex.watchmoney.NavItem
import com.pelranex.watchmoney.QuickMemoryItem
import com.pelranex.watchmoney.SettingsItem
import app.theme.ResetStateAction
import com.pelranex.watchmoney.app.ui.screens.HomeLambdas
import com.pelranex.watchmoney.app.ui.screens.SettingsLambdas
import com.pelranex.watchmoney.ui.invite.components.ClickLambda
import ui.invite.components.InviteCodeHero

class ContentLambda(
    val kind: Int,
    val target: Any?,
    val callback: Any?
) : Function2<Composer?, Int, Unit> {
    /**
     * Shortcut for kind 2: a click callback plus the Boolean state handed to its click handler.
     */
    constructor(callback: () -> Unit, target: MutableState<Boolean>) : this(2, target, callback)

    // Composable body, run through its compiled (Composer, changed) form
    private val content: @Composable () -> Unit = {
        when (kind) {
            0 -> InviteCodeHero(target as String, callback as () -> Unit, null)
            1 -> TextButton(
                onClick = remember {
                    // With no key, the action is built once and kept across recompositions, even
                    // if target or callback later point at other state objects.
                    ResetStateAction((target as MutableState<Boolean>), (callback as MutableState<Boolean>), 4)
                },
                content = HomeLambdas.lambda5
            )
            2 -> {
                val onClick = callback as () -> Unit
                TextButton(
                    onClick = remember(onClick) { ClickLambda(onClick, (target as MutableState<Boolean>), 2) },
                    content = SettingsLambdas.headerLambda
                )
            }
            else -> {
                val current = target as NavItem
                // The bar is hidden on these seven items, so DailyBonus.DAILY_BONUS, for example,
                // renders nothing here; any other NavItem gets the bar, with the callback passed
                // on to it.
                if (current != DailyBonus.DAILY_BONUS && current != InviteFriendsItem.ITEM &&
                    current != Achievements.ACHIEVEMENTS && current != SettingsItem.ITEM &&
                    current != QuickMemoryItem.ITEM && current != LightningDetour.LIGHTNING_DETOUR &&
                    current != GoldBlockBreakerItem.ITEM
                ) {
                    AppBottomNavigation(current, callback as (NavItem) -> Unit)
                }
            }
        }
    }

    /**
     * The cast works because a composable lambda also takes the Composer and changed flags as
     * parameters, so calling it this way runs the body.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int) {
        (content as Function2<Composer?, Int, Unit>).invoke(composer, changed)
    }
}
