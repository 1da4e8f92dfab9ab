/*
 * Adapts a six-argument function call into a coroutine launch, choosing a task by kind: 0 builds
 * MemoryCacheLoad, 1 builds LightningTransferCoroutine, and any other value builds
 * FetchGameCoroutine.
 */
package com.pelranex.watchmoney

import kotlinx.coroutines.launch

internal class RewardTaskLauncher(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val host: GameStatsRepository,
    private val kind: Int
) : Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any {
        when (kind) {
            0 -> {
                // Casts are unchecked: p1 must be a String, p2 to p5 Ints and p6 a function, or a
                // ClassCastException is thrown here before anything launches.
                val task = MemoryCacheLoad(host, p2 as Int, p3 as Int, p4 as Int, p5 as Int, p1 as String, p6 as (Any?) -> Unit)
                scope.launch { task.run() }
            }
            1 -> {
                val task = LightningTransferCoroutine(host, p2 as Int, p3 as Int, p4 as Int, p5 as Int, p1 as String, p6 as (Any?) -> Unit)
                scope.launch { task() }
            }
            else -> {
                val task = FetchGameCoroutine(host, p2 as Int, p3 as Int, p4 as Int, p5 as Int, p1 as String, p6 as (Any?) -> Unit)
                scope.launch { task.run() }
            }
        }
        // Returns immediately; the launched task keeps running in scope.
        return Unit
    }
}
