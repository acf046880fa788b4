/*
 * Parses JSON with Gson into a class, a type or a list of a class.
 */
package ch.valneza.unitysdk.data.local.db.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** JSON to objects with Gson; text that does not parse gives null. */
class ObjectToStringConverter(private val gson: Gson = Gson()) {

    /**
     * Null input gives null without calling Gson. Gson's parse errors are RuntimeExceptions, so
     * malformed text also gives null.
     */
    fun <T> fromString(value: String?, type: Type): T? = try {
        value?.let { gson.fromJson<T>(it, type) }
    } catch (e: RuntimeException) {
        null
    }

    fun <T> fromString(value: String?, clazz: Class<T>): T? = fromString<T>(value, clazz as Type)

    /**
     * The parameterized List type lets Gson build elements of clazz.
     */
    fun <T> listFromString(value: String?, clazz: Class<T>): List<T>? =
        fromString(value, TypeToken.getParameterized(List::class.java, clazz).type)
}
