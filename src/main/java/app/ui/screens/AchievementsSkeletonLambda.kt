/*
 * Shows a loading placeholder for a lazy list item: four shimmer boxes, each 72 dp tall, stacked
 * in a column spaced by the app's standard spacing.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ui.color.AppDimens
import ui.components2.WMShimmerBox as shimmerBox

val AchievementsSkeletonLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
    ) {
        repeat(4) { shimmerBox(height = 72.dp) }
    }
}
