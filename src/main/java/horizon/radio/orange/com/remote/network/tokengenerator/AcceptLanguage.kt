/*
 * A data class holding one mutable language string, which is compared by `equals` and copied by
 * `copy`.
 */
package horizon.radio.orange.com.remote.network.tokengenerator

data class AcceptLanguage(var lang:String)
