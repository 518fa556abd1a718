/*
 * Single-method contract answering whether a connection is currently available.
 */
package horizon.radio.orange.com.connectivity

interface Connectivity {

    fun isConnected(): Boolean
}
