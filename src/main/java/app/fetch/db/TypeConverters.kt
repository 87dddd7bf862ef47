/*
 * Gives Room its conversions between fetch2 column types and stored values. String maps and Extras
 * become JSON object text and are parsed back. The NetworkType, Priority, Status, EnqueueAction
 * and Error enums are stored as their Int value field and rebuilt with each enum's valueOf(Int).
 * Room picks each converter by its parameter and return types.
 */
package app.fetch.db

import androidx.room.TypeConverter
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.Extras
import org.json.JSONObject

class TypeConverters {
    @TypeConverter
    fun mapFromJson(json: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // Malformed text makes the JSONObject constructor throw JSONException; values are read
        // with getString, which returns a non-string JSON value as its text form.
        val jsonObject = JSONObject(json)
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            map[key] = jsonObject.getString(key)
        }
        return map
    }

    @TypeConverter
    fun extrasFromJson(json: String): Extras {
        val map = mutableMapOf<String, String>()
        val jsonObject = JSONObject(json)
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            map[key] = jsonObject.getString(key)
        }
        // Parses the text the same way as mapFromJson, then wraps the map in Extras.
        return Extras(map)
    }

    @TypeConverter
    fun networkTypeValue(type: NetworkType): Int {
        // Stores the enum's value field rather than its ordinal, and toNetworkType reverses it
        // with the same number.
        return type.value
    }

    @TypeConverter
    fun priorityValue(priority: Priority): Int {
        return priority.value
    }

    @TypeConverter
    fun statusValue(status: Status): Int {
        return status.value
    }

    @TypeConverter
    fun enqueueActionValue(action: EnqueueAction): Int {
        return action.value
    }

    @TypeConverter
    fun errorValue(error: com.tonyodev.fetch2.Error): Int {
        return error.value
    }

    @TypeConverter
    fun mapToJson(map: Map<String, String>): String {
        // An empty map writes "{}", which mapFromJson reads back as an empty map.
        if (map.isEmpty()) return "{}"
        val jsonObject = JSONObject()
        // Example: mapOf("a" to "1") is written as {"a":"1"} and mapFromJson turns that back into
        // the same map.
        map.forEach {
            jsonObject.put(it.key, it.value)
        }
        return jsonObject.toString()
    }

    @TypeConverter
    fun extrasToJson(extras: Extras): String {
        // The same empty case as mapToJson, so empty Extras also round-trip through "{}".
        if (extras.isEmpty()) return "{}"
        val jsonObject = JSONObject()
        extras.map.forEach {
            jsonObject.put(it.key, it.value)
        }
        return jsonObject.toString()
    }

    @TypeConverter
    fun toNetworkType(value: Int): NetworkType = NetworkType.valueOf(value)

    @TypeConverter
    fun toPriority(value: Int): Priority = Priority.valueOf(value)

    @TypeConverter
    fun toStatus(value: Int): Status = Status.valueOf(value)

    @TypeConverter
    fun toEnqueueAction(value: Int): EnqueueAction = EnqueueAction.valueOf(value)

    @TypeConverter
    fun toFetchError(value: Int): com.tonyodev.fetch2.Error = com.tonyodev.fetch2.Error.valueOf(value)
}
