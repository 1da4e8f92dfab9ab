/*
 * Groups a named difficulty's obstacle speed in pixels per millisecond, spawn interval in
 * milliseconds and obstacle size in dp.
 */
package app.ui.screens

data class DodgePhaseConfig(
    val difficultyName: String,
    val speedPxPerMs: Float,
    val spawnIntervalMs: Long,
    val obstacleSizeDp: Float
)
