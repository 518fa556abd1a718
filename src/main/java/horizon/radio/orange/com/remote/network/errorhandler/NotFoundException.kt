/*
 * `ExceptionHandler` produces this in place of an HTTP 404 `HttpException`.
 */
package horizon.radio.orange.com.remote.network.errorhandler

class NotFoundException : Exception()
