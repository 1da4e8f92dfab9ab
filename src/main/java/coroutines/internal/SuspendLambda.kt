/*
 * Adds a coroutine context and a lazily cached, intercepted view of itself to ContinuationImpl,
 * taking the context either from the constructor or from the completion.
 */
package coroutines.internal

import coroutines.context.Continuation
import coroutines.context.ContinuationInterceptor
import coroutines.context.CoroutineBody

internal abstract class SuspendLambda(
    private val _context: CoroutineBody?,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    override val context: CoroutineBody
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Asks the context's interceptor once and caches the result, falling back to this object when
     * the context has no interceptor.
     */
    fun intercepted() = intercepted
        ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
            .also { intercepted = it }

    /**
     * A wrapper is released through the interceptor only when it is a distinct object, and the
     * cache is then set to the completed marker so that later intercepted() calls return that
     * marker.
     */
    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation.instance
    }

    constructor(completion: Continuation<Any?>?) : this(completion?.context, completion)
}
