/*
 * Wraps an optional Next entry read from the JSON key "next"; it stays null when the key is
 * missing.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Siblings {
    @Expose
    @SerializedName("next")
    var next: Next? = null
}
