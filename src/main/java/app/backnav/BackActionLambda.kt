package app.backnav

/** Mode 1 cancels the current back gesture; every other mode handles the back press. */
class BackActionLambda(
    private val dispatcher: BackDispatcher,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            // Mode 0 and any unlisted mode both handle the back press.
            0 -> dispatcher.handleBack()
            1 -> dispatcher.cancelBack()
            else -> dispatcher.handleBack()
        }
    }
}
