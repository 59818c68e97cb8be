/*
 * Section header holding text and an array of integer text colors, mapped from the JSON keys name
 * and text_colors.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

class GradientSectionHeaderData(
        @SerializedName("name") val text: String,
        @SerializedName("text_colors") val textColors: Array<Int>) : UnStripable()
