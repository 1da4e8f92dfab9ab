/*
 * Formats amounts with the given NumberFormat, but returns a dash whenever the stored value isn't
 * positive.
 */
package app.ui.screens

import java.text.NumberFormat

class CurrencyFormatter(
    private val value: Double,
    private val formatter: NumberFormat,
) : (Double) -> String {

    override fun invoke(amount: Double): String = if (value > 0.0) formatter.format(amount) else "—"
}
