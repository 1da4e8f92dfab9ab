/*
 * Packs two fold operations into one function object, selected by kind. A kind of 0 joins elements
 * into a comma-separated string for toString. Any other kind merges one element into an
 * accumulated context during plus.
 */
package coroutines.context

internal class ContextFolder(private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(acc: Any?, element: Any?): Any? {
        when (kind) {
            0 -> {
                val text = acc as String
                val item = element as CoroutineElement
                return if (text.length == 0) item.toString() else "$text, $item"
            }
            else -> {
                val context = acc as CoroutineBody
                val item = element as CoroutineElement
                val removed = context.minusKey(item.key)
                if (removed === EmptyContext) return item
                // The interceptor element is always moved to the end of the combined context.
                val interceptor = removed[InterceptorKey] ?: return CombinedContext(removed, item)
                val left = removed.minusKey(InterceptorKey)
                return if (left === EmptyContext) {
                    CombinedContext(item, interceptor)
                } else {
                    CombinedContext(CombinedContext(left, item), interceptor)
                }
            }
        }
    }
    companion object {
        val joiner = ContextFolder(0)
        val merger = ContextFolder(1)
    }
}
