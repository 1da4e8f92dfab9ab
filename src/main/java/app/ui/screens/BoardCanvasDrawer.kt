/*
 * Paints a dodge-game board onto a Compose DrawScope in back-to-front order: a solid background, a
 * faint square grid, every obstacle tile, then the player marker. Later calls paint over earlier
 * ones, which is why tiles sit above the grid and the marker above everything. The class is itself
 * a (DrawScope) -> Unit, so it can be handed directly to a Canvas. It reads tilesState and
 * markerXState inside invoke, during the draw phase, so each draw uses their current values. All
 * marker and grid sizes derive from scale, and tile sizes come from each tile's sizePx.
 */
package app.ui.screens

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Desenha fundo + grade + tiles + marcador do jogador.
 * @param scale fator de escala
 */
class BoardCanvasDrawer(
    private val scale: Float,
    private val tilesState: MutableState<List<DodgeObstacle>>,
    private val markerXState: MutableFloatState
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val tiles = tilesState.value
        val markerX = markerXState.floatValue
        val w = scope.size.width
        val h = scope.size.height
        scope.drawRect(Color(0xFF0C0C1A))

        // grade sutil
        val gridSize = 56f * scale
        val gridColor = Color(0x0BFFFFFF)
        // Vertical grid lines start at 0 and step by gridSize while still inside the width; with
        // scale 1 and a width of 300, they fall at x = 0, 56, 112, 168, 224 and 280.
        var gx = 0f; while (gx < w) { scope.drawLine(gridColor, Offset(gx, 0f), Offset(gx, h)); gx += gridSize }
        var gy = 0f; while (gy < h) { scope.drawLine(gridColor, Offset(0f, gy), Offset(w, gy)); gy += gridSize }

        // tiles: 0 = quadrado arredondado, 1 = círculo, demais = losango
        for (tile in tiles) {
            val c = Color(tile.argb)
            // r is half the tile size, so tile.x and tile.y are the centre and every shape spans
            // sizePx across.
            val r = tile.sizePx / 2f
            // A translucent halo with radius 0.8 × sizePx is drawn first, so it lies beneath
            // whichever shape follows.
            scope.drawCircle(color = c.copy(alpha = 0.15f), radius = tile.sizePx * 0.8f, center = Offset(tile.x, tile.y))
            when (tile.shape) {
                0 -> {
                    scope.drawRoundRect(
                        color = c,
                        topLeft = Offset(tile.x - r, tile.y - r),
                        size = Size(tile.sizePx, tile.sizePx),
                        cornerRadius = CornerRadius(tile.sizePx * 0.18f)
                    )
                }
                1 -> {
                    scope.drawCircle(color = c, radius = r, center = Offset(tile.x, tile.y))
                    // A small highlight is drawn shifted up and to the left of the circle's
                    // centre.
                    scope.drawCircle(color = Color.White.copy(alpha = 0.22f), radius = r * 0.38f,
                        center = Offset(tile.x - r * 0.22f, tile.y - r * 0.22f))
                }
                else -> {
                    // Diamond with its four corners r above, right of, below and left of the
                    // centre.
                    val p = Path().apply {
                        moveTo(tile.x, tile.y - r)
                        lineTo(tile.x + r, tile.y)
                        lineTo(tile.x, tile.y + r)
                        lineTo(tile.x - r, tile.y)
                        close()
                    }
                    scope.drawPath(p, c)
                }
            }
        }

        // marcador (player)
        val py = h * 0.82f
        // The marker radius is half of 34 × scale; at scale 1.5 that is 25.5, which gives glow
        // radii of 56.1 and 76.5.
        val r = 34f * scale / 2f
        // Both glow circles are drawn before the solid body, so the body covers their centres.
        scope.drawCircle(Color(0x40FF6B1A), radius = r * 2.2f, center = Offset(markerX, py))
        scope.drawCircle(Color(0x22FF6B1A), radius = r * 3.0f, center = Offset(markerX, py))
        scope.drawCircle(Color(0xFFFF6B1A), radius = r, center = Offset(markerX, py))
        scope.drawCircle(Color.White.copy(alpha = 0.32f), radius = r * 0.38f,
            center = Offset(markerX - r * 0.22f, py - r * 0.22f))
        scope.drawCircle(Color(0xFFFF9F0A), radius = r * 0.55f, center = Offset(markerX, py))
    }
}
