/*
 * Base model for a channel category read by Gson. It carries an id, a display name with
 * per-language alternatives, a sort priority, and an icon given either as a drawable resource or
 * as an SD image URL. The name resolves to the entry in names for the device language, and both
 * the names setter and the name getter write that choice back into the stored name. Equality and
 * hashing go by id when it is present and by name otherwise, while ordering uses priority only
 * when both sides have one.
 */
package com.lorranix.ngtv.data.models.categories

import com.lorranix.ngtv.data.models.IconSet
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

abstract class Category(name: String) : Serializable, Comparable<Category> {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var name: String = name
        get() {
            // Prefer the name for the device language when one is known
            if (names != null) {
                var language = Locale.getDefault().language
                if ("" == language) {
                    language = ""
                }
                if (names!!.containsKey(language)) {
                    // Overwrites the stored name, so later reads keep the localized value.
                    field = names!![language]!!
                }
            }
            return field
        }

    @SerializedName("priority")
    var priority: Int? = null

    @SerializedName("names")
    var names: HashMap<String, String>? = null
        set(value) {
            field = value
            val language = Locale.getDefault().language
            // Copies the device-language entry into name at assignment; the getter repeats the
            // same lookup on each read.
            if (value != null) {
                if (value.containsKey(language)) {
                    name = value[language]!!
                }
            }
        }

    @SerializedName("icon")
    private var iconSet: IconSet? = null


    /**
     * Falls back to the sd URL of the icon parsed from the icon key when no URL was set directly.
     */
    var drawableUrlSd: String? = null
        get() {
            return field ?: iconSet?.sd
        }

    var drawableResId: Int = 0

    var isDivider: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so instances of different subclasses are never
        // equal.
        if (other == null || javaClass != other.javaClass) return false

        val category = other as Category?

        return if (id != null) id == category!!.id else category!!.id == null && name == category.name
    }

    override fun hashCode(): Int {
        var result = if (id != null) id!! else name.hashCode()
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "Category{" +
                "name='$name" +
                id +
                ", drawableResId=" + drawableResId +
                ", iconSet='" + iconSet +
                "', names='" + names + '\''.toString() +
                ", priority='" + priority + '\''.toString() +
                '}'.toString()
    }


    /**
     * For example, priorities 1 and 3 give a negative result; if either priority is null, the
     * localized names are compared instead.
     */
    override fun compareTo(other: Category): Int {
        return if (priority != null && other.priority != null) {
            priority!!.compareTo(other.priority!!)
        } else {
            name.compareTo(other.name)
        }
    }
}
