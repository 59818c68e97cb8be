/*
 * Describes a product offered through a channel for JSON mapping: title, images, a price with its
 * currency symbol, the channel type, and links for adding to or creating a registry and for
 * product details.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ChannelProduct : UnStripable(), Serializable {
    @SerializedName("title") val title: String = ""
    @SerializedName("main_image") val mainImage: String = ""
    @SerializedName("channel_icon") val icon: String = ""
    /**
     * A private setter keeps this writable only inside the class, and Gson fills it from JSON.
     */
    @SerializedName("price") var price: Long = 0
        private set
    @SerializedName("currency_symbol") val currencySymbol: String = ""
    @SerializedName("channel_title") val channelTitle: String = ""
    @SerializedName("channel_type") var channelType: Int = 0
        private set
    @SerializedName("add_to_baby_registry_link") val addToDorreNexLink: String = ""
    @SerializedName("create_baby_registry_link") val createDorreNexLink: String = ""
    @SerializedName("need_create_registry_first") var needCreateRegistryFirst: Boolean = false
        private set
    @SerializedName("product_detail_link") val productDetailLink: String = ""
}
