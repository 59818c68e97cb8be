/*
 * Shows a section footer whose action label comes from a HomeFeed item. Gson fills
 * SectionFooterData from the "name" and "action_url" keys. The holder passes that data to setData,
 * which sets the label and makes the footer clickable only when an action URL is present.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.weldetra.android.R
import com.weldetra.android.data.HomeFeed
import com.google.gson.annotations.SerializedName

class SectionFooter : BaseHomeFeedCard {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        LayoutInflater.from(context).inflate(R.layout.ads_comp_action_large, this, true)
        layoutParams = buildLayoutParams(context)
    }

    @Suppress("unused")
    class SectionFooterData {

        @SerializedName("name")
        private var name: String? = null

        fun getName(): String? {
            return name
        }

        @SerializedName("action_url")
        internal var actionUrl: String? = null

        fun getActionUrl(): String? {
            return actionUrl
        }

        override fun toString(): String {
            return "SectionFooterData(name=$name, actionUrl=$actionUrl)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SectionFooterData) return false

            if (name != other.name) return false
            if (actionUrl != other.actionUrl) return false

            return true
        }

        override fun hashCode(): Int {
            // Null fields hash as 0, so a footer with neither field set hashes to 0.
            var result = name?.hashCode() ?: 0
            result = 31 * result + (actionUrl?.hashCode() ?: 0)
            return result
        }
    }

    fun setData(data: SectionFooterData) {
        findViewById<TextView>(R.id.textAction).text = data.getName()
        // TextUtils.isEmpty is true for both null and "", so a footer without a URL gets no click
        // listener here.
        if (!TextUtils.isEmpty(data.getActionUrl())) {
            setOnClickListener(CardActionClickListener(this, data, 10))
        }
    }

    class SectionFooterDataVH(val footer: SectionFooter) : BaseHomeFeedViewHolder(footer) {
        override fun bind(cardItem: CardItem, context: Context) {
            val d = cardItem.data
            if (d is HomeFeed) {
                val payload = d.parsedData
                // Items whose payload is not SectionFooterData leave the footer unchanged.
                if (payload is SectionFooterData) {
                    footer.setData(payload)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
