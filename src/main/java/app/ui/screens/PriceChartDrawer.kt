/*
 * Paints a price history as a filled area under a line, with a dot at the last point, on a
 * DrawScope passed untyped. It finds the lowest and highest prices, places each point by its index
 * on x and by its distance below the highest price on y, and reuses one line path for both fill
 * and stroke. Nothing is drawn with fewer than two points.
 */
package app.ui.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.pelranex.watchmoney.CryptoChartState
import kotlin.math.max
import kotlin.math.min

class PriceChartDrawer(
    private val history: CryptoChartState,
    private val fillColor: Color,
    private val lineColor: Color
) : (Any?) -> Unit {
    override fun invoke(scope: Any?): Unit {
        val drawScope = scope as DrawScope
        val points = history.points
        if (points.size >= 2) {
            var minPrice = points.first().price
            points.drop(1).forEach {
                minPrice = min(minPrice, it.price)
            }
            var maxPrice = points.first().price
            points.drop(1).forEach {
                maxPrice = max(maxPrice, it.price)
            }
            // Equal prices would give a zero range, and 1.0 keeps the division defined: all prices
            // at 100 give yNorm 0 along the top padding. Any range below 1.0 also becomes 1.0, so
            // prices from 10.0 to 10.5 span only half the height.
            val safeRange = (maxPrice - minPrice).coerceAtLeast(1.0)
            val safeRangeF = safeRange
            val chartWidth = drawScope.size.width
            val chartHeight = drawScope.size.height
            val padding = 6f
            val linePath = androidx.compose.ui.graphics.Path()
            points.forEachIndexed { index, point ->
                val xStep = if (points.size <= 1) 0f else index.toFloat() / (points.size - 1) * chartWidth
                val yNorm = ((maxPrice - point.price) / safeRangeF).toFloat()
                // The highest price maps to y = 6 and the lowest to height − 6, so on a 100 px
                // canvas the line spans 6 to 94.
                val y = padding + yNorm * (chartHeight - (padding * 2))
                if (index == 0) {
                    linePath.moveTo(xStep, y)
                } else {
                    linePath.lineTo(xStep, y)
                }
            }
            // Runs the line down to the bottom-right and bottom-left corners and closes it to fill
            // the area under the curve; drawing it first keeps the stroke on top.
            val fillPath = androidx.compose.ui.graphics.Path().apply {
                addPath(linePath)
                lineTo(chartWidth, chartHeight)
                lineTo(0f, chartHeight)
                close()
            }
            drawScope.drawPath(path = fillPath, color = fillColor.copy(alpha = 0.18f))
            drawScope.drawPath(
                path = linePath,
                color = lineColor,
                style = Stroke(width = drawScope.run { 2.dp.toPx() })
            )
            val lastPrice = points.last().price
            val lastYNorm = ((maxPrice - lastPrice) / safeRangeF).toFloat()
            val lastY = padding + lastYNorm * (chartHeight - (padding * 2))
            drawScope.drawCircle(
                color = lineColor,
                radius = drawScope.run { 3.dp.toPx() },
                center = Offset(chartWidth - 1f, lastY)
            )
        }
    }
}
