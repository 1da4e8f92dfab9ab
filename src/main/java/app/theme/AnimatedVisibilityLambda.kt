package app.theme

import androidx.compose.animation.AnimatedVisibility

class AnimatedVisibilityLambda(
    val visible: Boolean,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        // Only the visible flag comes from this instance; the content is always rankingListLambda.
        AnimatedVisibility(
            visible = visible,
            content = rankingListLambda,
        )
        return Unit
    }
}
