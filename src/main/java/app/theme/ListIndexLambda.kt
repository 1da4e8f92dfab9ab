package app.theme

import kotlin.jvm.internal.Lambda

class ListIndexLambda(
    val items: List<*>,
    val kind: Int,
) : Lambda<Any?>(1),
    (Any?) -> Any? {
    /**
     * An out-of-range index still throws; kind is never read.
     */
    override fun invoke(p1: Any?): Any? {
        // Every kind only reads the item at the index; the value is discarded.
        items[(p1 as Number).toInt()]
        return null
    }
}
