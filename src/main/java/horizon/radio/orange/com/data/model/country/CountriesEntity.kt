/*
 * Pairs an optional list of countries with an optional status record.
 */
package horizon.radio.orange.com.data.model.country

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.status.StatusEntity

data class CountriesEntity(

    val result: List<CountryEntity>? = null,

    val status: StatusEntity? = null

) : Entity
