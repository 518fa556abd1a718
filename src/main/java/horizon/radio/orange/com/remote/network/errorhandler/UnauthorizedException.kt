/*
 * `ExceptionHandler` produces this in place of an HTTP 401 `HttpException`.
 */
package horizon.radio.orange.com.remote.network.errorhandler

class UnauthorizedException : Exception()
