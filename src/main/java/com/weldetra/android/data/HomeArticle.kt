/*
 * Article extended with a nullable group thumbnail and group name, both read-only outside the
 * class.
 */
package com.weldetra.android.data

import com.google.gson.annotations.SerializedName

class HomeArticle : Article() {
    @SerializedName("group_thumbnail") var groupThumbnail: String? = null
        private set
    @SerializedName("group_name") var groupName: String? = null
        private set
}
