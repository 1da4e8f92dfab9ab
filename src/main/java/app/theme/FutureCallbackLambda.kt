/*
 * Bridges several callbacks through one function type whose behavior depends on kind. Depending on
 * kind, it picks a list element for a target function, passes a value through source into target,
 * unschedules a runnable, or settles a CallbackToFutureAdapter completer. Only kind 0 returns a
 * computed value; the other kinds return Unit.
 */
package app.theme

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.F_2
import h2.d_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import q.a_2

class FutureCallbackLambda(
    val kind: Int,
    val target: Any?,
    val source: Any?,
) : Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 returns target's result for the element at p1; for example, p1 = 2 passes
                // source[2], and an index past the end of the list throws.
                val candidateIndex = (p1 as Number).toInt()
                val candidate = (source as List<*>)[candidateIndex]
                @Suppress("UNCHECKED_CAST")
                return (target as (Any?) -> Any?).invoke(candidate)
            }

            1 -> {
                val release = (source as a_2).apply(p1)
                (target as F_2).j(release)
                return Unit
            }

            2 -> {
                (target as d_2).g.removeCallbacks(source as Runnable)
                return Unit
            }

            else -> {
                // Completes the future from the finished task: value, cancellation or failure.
                val throwable = p1 as Throwable?
                @Suppress("UNCHECKED_CAST")
                val completer = target as CallbackToFutureAdapter.Completer<Any?>
                // Null is checked first, so a finished task with no throwable sets the result read
                // from source. A CancellationException cancels the future, and every other
                // throwable fails it.
                when {
                    throwable == null -> {
                        val result = (source as g2.F_2).c()
                        completer.set(result)
                    }

                    throwable is CancellationException -> {
                        completer.setCancelled()
                    }

                    else -> {
                        completer.setException(throwable)
                    }
                }
                return Unit
            }
        }
    }
}
