/*
 * Holds only the nested TYPE enum of five constants.
 */
package com.orange.radio.horizon.util

class SeeAll{
    enum class TYPE{
        Radio_RELATED_PODCAST,
        OPEN_AS_RADIOS,
        OPEN_AS_PODCASTS,
        RADIO_SIMILAR_STATION,
        PODCAST_RELATED_PODCAST,
    }
}
