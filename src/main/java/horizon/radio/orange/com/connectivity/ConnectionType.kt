/*
 * Kinds of network connection a ConnectionModel can report, UNKNOWN by default.
 */
package horizon.radio.orange.com.connectivity

enum class ConnectionType {
    WIFI,
    DATA,
    UNKNOWN
}
