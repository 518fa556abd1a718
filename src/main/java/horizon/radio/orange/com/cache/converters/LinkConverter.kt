/*
 * Room type converter that stores a list of CachedLink as one JSON text column and reads it back.
 * Gson comes from the Koin root scope and is fetched lazily, on the first conversion rather than
 * at construction.
 */
package horizon.radio.orange.com.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import horizon.radio.orange.com.cache.models.CachedLink
import org.koin.core.annotation.KoinInternal
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope
import java.lang.reflect.Type

class LinkConverter : KoinComponent {

    @OptIn(KoinInternal::class)
    private val rootScope: Scope = getKoin().scopeRegistry.rootScope
    private val gson: Gson by lazy { rootScope.get<Gson>() }

    @TypeConverter
    fun convertToStr(list: List<CachedLink>): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun convertToList(str: String): List<CachedLink> {
        // The TypeToken keeps the element type, so Gson builds CachedLink objects instead of
        // generic maps.
        val listType: Type = object : TypeToken<List<CachedLink>>() {}.type
        return gson.fromJson(str, listType)
    }
}
