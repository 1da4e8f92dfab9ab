/*
 * Holds app-wide remote settings, each with a default: switches for withdrawals, each withdrawal
 * method, ranking, each game, achievements and the daily bonus, plus maintenance and forced-update
 * messages.
 */
package com.pelranex.watchmoney

data class AppConfig(
    val withdrawEnabled: Boolean = true,
    val pointsPerReal: Long = 10000,
    val minWithdrawAmount: Double = 1.00,
    val maintenanceMode: Boolean = false,
    val globalMessage: String = "",
    val maintenanceMessage: String = "O aplicativo está em manutenção. Tente novamente mais tarde.",
    val withdrawDisabledMessage: String = "Saques temporariamente indisponíveis.",
    val pixWithdrawEnabled: Boolean = true,
    val cryptoWithdrawEnabled: Boolean = true,
    val rankingEnabled: Boolean = true,
    val gamesEnabled: Boolean = true,
    val gameMemoryEnabled: Boolean = true,
    val gameDodgeEnabled: Boolean = true,
    val gameBreakoutEnabled: Boolean = true,
    val achievementsEnabled: Boolean = true,
    val dailyBonusEnabled: Boolean = true,
    val forceUpdate: Boolean = false,
    val updateUrl: String = ""
)
