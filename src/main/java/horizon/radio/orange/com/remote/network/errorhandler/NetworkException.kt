/*
 * `ExceptionHandler` produces this for DNS, socket and timeout failures.
 */
package horizon.radio.orange.com.remote.network.errorhandler

class NetworkException : Exception()
