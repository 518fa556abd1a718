/*
 * Converts a possibly null RadioDevice into a Radio by copying its fields, so a null device yields
 * a Radio whose fields are all null.
 */
package com.dorlalor.device

import com.dorlalor.device.models.RadioDevice
import horizon.radio.orange.com.domain.model.radio.Radio

class RadioDeviceMapper{
    fun mapToDomain(device: RadioDevice?): Radio {
        return Radio(
            slug = device?.slug,
            description = device?.description,
            name = device?.name,
            urlLogoMedium = device?.urlLogo,
            permalink = device?.permlink
        )
    }
}
