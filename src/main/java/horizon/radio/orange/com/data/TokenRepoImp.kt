/*
 * Declares a TokenRepository with no members of its own, holding the preferences helper as a
 * private property.
 */
package horizon.radio.orange.com.data

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.repository.TokenRepository

class TokenRepoImp (private val preferencesHelper: PreferencesHelper): TokenRepository{

}
