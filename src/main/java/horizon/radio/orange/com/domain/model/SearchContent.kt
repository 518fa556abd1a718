package horizon.radio.orange.com.domain.model

/**
 * Search Content class to be use to base all Search containing class.
 */

interface SearchContent: DomainModel
