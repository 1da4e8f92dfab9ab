/*
 * Screen state that carries an error message; toString prints it as Error(message=...).
 */
package com.pelranex.watchmoney

data class ErrorState(
    val message: String
) : BaseScreen() {
    override fun toString(): String = "Error(message=$message)"
}
