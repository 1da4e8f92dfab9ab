/*
 * Polls remote settings in an endless loop, pausing 15 seconds between passes, and publishes the
 * results into the repository's state. Each pass loads a base AppConfig, overlays any matching
 * values from a raw key/value map, and writes the merged config to appConfigState. It then reads
 * the current profile's uid and checks whether that user is blocked. The loop has no exit
 * condition of its own.
 */
package com.pelranex.watchmoney

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The repository's appConfigState, profileState and blockedState are read and written on every
 * cycle.
 */
class AppConfigLoader(private val viewModel: GameStatsRepository) {
    suspend fun run() {
        while(true) {
            // If this call throws, the error is logged and a default AppConfig() is used, so the
            // overlay below always has a base.
            val legacyConfig = try {
                CloudflareApiClient.getAppConfig()
            } catch (error: Exception) {
                Log.w("CloudflareApi", "loadAppConfig legacy failed: ${error.javaClass.simpleName}")
                AppConfig()
            }

            try {
                // Remote overrides as a raw key/value map
                val result = withContext(Dispatchers.IO) { CloudflareApiClient.fetchAppConfig() } as Map<*, *>?
                
                // Apply the overrides on top of the base AppConfig
                val baseConfig = legacyConfig
                // A key overrides the base only when its value has the expected type, and strings
                // must also be non-blank. For example, a maintenanceMode of "true" (a String)
                // fails the Boolean cast, so the base value is kept.
                val newConfig = if (result != null) {
                    baseConfig.copy(
                        maintenanceMode = result["maintenanceMode"] as? Boolean ?: baseConfig.maintenanceMode,
                        globalMessage = (result["globalMessage"] as? String).orEmpty().ifBlank { baseConfig.globalMessage },
                        pixWithdrawEnabled = result["pixWithdrawEnabled"] as? Boolean ?: baseConfig.pixWithdrawEnabled,
                        cryptoWithdrawEnabled = result["cryptoWithdrawEnabled"] as? Boolean ?: baseConfig.cryptoWithdrawEnabled,
                        rankingEnabled = result["rankingEnabled"] as? Boolean ?: baseConfig.rankingEnabled,
                        gamesEnabled = result["gamesEnabled"] as? Boolean ?: baseConfig.gamesEnabled,
                        gameMemoryEnabled = result["game_memory_enabled"] as? Boolean ?: baseConfig.gameMemoryEnabled,
                        gameDodgeEnabled = result["game_dodge_enabled"] as? Boolean ?: baseConfig.gameDodgeEnabled,
                        gameBreakoutEnabled = result["game_breakout_enabled"] as? Boolean ?: baseConfig.gameBreakoutEnabled,
                        achievementsEnabled = result["achievementsEnabled"] as? Boolean ?: baseConfig.achievementsEnabled,
                        dailyBonusEnabled = result["dailyBonusEnabled"] as? Boolean ?: baseConfig.dailyBonusEnabled,
                        forceUpdate = result["forceUpdate"] as? Boolean ?: baseConfig.forceUpdate,
                        updateUrl = (result["updateUrl"] as? String).orEmpty().ifBlank { baseConfig.updateUrl }
                    )
                } else baseConfig

                // This is reached only when the fetch and merge succeed; otherwise the previous
                // state value stays in place.
                viewModel.appConfigState.value = newConfig

            } catch (error: Exception) {
                ErrorLogger.logException(error, "loadAppConfig failed safely. ", "CloudflareApi")
            }

            // Verificar se o usuário foi "Banido" (Bloqueado) em tempo real
            val currentUid = viewModel.profileState.value?.uid
            if (!currentUid.isNullOrBlank()) {
                // Only a true result sets blockedState. A false or null result leaves it
                // unchanged, so this loop never clears it.
                val isBlocked = withContext(Dispatchers.IO) { CloudflareApiClient.fetchUserBlocked(currentUid) } as Boolean?
                if (isBlocked == true) {
                    viewModel.blockedState.value = true
                }
            }
            
            // Poll every 15 seconds
            delay(15000)
        }
    }
}
