/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package horizon.radio.orange.com.domain.repository

interface TokenRepository
