/*
 * Adapts a no-argument suspending block into a scope-taking suspend function, ignoring the scope.
 */
package com.pelranex.watchmoney

import kotlinx.coroutines.CoroutineScope

class ScreenFlowCollector(
    val block: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
