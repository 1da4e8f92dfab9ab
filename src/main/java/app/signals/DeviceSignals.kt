package app.signals

/**
 * Sinais de device coletados sem permissões sensíveis.
 *
 * androidId: null se indisponível, em branco ou igual ao valor fixo descartado.
 * appSetId/appSetScope: App Set ID via Play Services; null em caso de falha.
 * isRooted: heurística simples (paths conhecidos de su + Build.TAGS).
 * isEmulator: heurística por Build properties.
 */
internal data class DeviceSignals(
    val androidId: String?,
    val appSetId: String?,
    val appSetScope: Int?,
    val appVersion: String,
    val platform: String = "android",
    val isRooted: Boolean,
    val isEmulator: Boolean,
)
