package horizon.radio.orange.com.remote.network.errorhandler

/**
 * Produced by ExceptionHandler for an HTTP 500 response and carries no message.
 */
class InternalErrorException : Exception()
