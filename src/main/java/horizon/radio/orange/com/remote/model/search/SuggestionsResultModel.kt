package horizon.radio.orange.com.remote.model.search

/**
 * No members and no equals override, so distinct instances never compare equal.
 */
class SuggestionsResultModel
