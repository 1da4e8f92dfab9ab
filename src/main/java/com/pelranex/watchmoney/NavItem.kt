package com.pelranex.watchmoney

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Base for navigation entries: an icon and a title, both fixed after construction. Screen names
 * this same type; its companion gives the singletons by the names the app shell uses.
 */
abstract class NavItem(@JvmField val icon: ImageVector, @JvmField val title: String) {
    companion object {
        val Home: NavItem get() = HomeItem.INSTANCE
        val Wallet: NavItem get() = WalletItem.INSTANCE
        val History: NavItem get() = HistoryItem.INSTANCE
        val Ranking: NavItem get() = RankingItem.INSTANCE
        val Profile: NavItem get() = ProfileItem.INSTANCE
        val DailyBonus: NavItem get() = com.pelranex.watchmoney.DailyBonus.DAILY_BONUS
        val Referrals: NavItem get() = InviteFriendsItem.INSTANCE
        val Achievements: NavItem get() = com.pelranex.watchmoney.Achievements.ACHIEVEMENTS
    }
}

typealias Screen = NavItem
