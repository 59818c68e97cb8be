package com.weldetra.android.roomdb

import android.text.TextUtils
import com.weldetra.android.prime.data.UnStripable
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ActionContextConverter {
    companion object {
        @JvmStatic
        fun fromJson(jsonStr: String?): ActionContext? {
            // Null or empty input (a row without a context) yields null instead of reaching Gson,
            // so callers always treat a missing context and an empty one alike.
            if (TextUtils.isEmpty(jsonStr)) {
                return null
            }

            // A fresh Gson is built on every call. Unknown JSON keys are ignored, and absent keys
            // leave the fields null.
            return Gson().fromJson(jsonStr, ActionContext::class.java)
        }
    }

    class ActionLink: UnStripable(), Serializable {
        @SerializedName("text")
        @Expose
        var text: String? = null
            private set

        @SerializedName("url")
        @Expose
        var link: String? = null
            private set
    }

    class ActionContext : UnStripable(), Serializable {
        /**
         * The JSON key is "android_links", so other platform link lists in the same payload are
         * not read.
         */
        @SerializedName("android_links")
        @Expose
        var links: Array<ActionLink>? = null
            private set

        @SerializedName("tag")
        @Expose
        var tag: String? = null
            private set
    }
}
