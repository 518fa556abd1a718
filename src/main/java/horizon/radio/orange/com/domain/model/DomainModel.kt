package horizon.radio.orange.com.domain.model

/**
 * Primary Domain class for a given Model.
 */

interface DomainModel
