package horizon.radio.orange.com.connectivity

/**
 * Informs whether or not the device is connected and what type of connection it is
 * (i.e. unknown vs WiFi vs Data).
 */
data class ConnectionModel(
    val isConnected: Boolean,
    val connectionType: ConnectionType = ConnectionType.UNKNOWN
)
