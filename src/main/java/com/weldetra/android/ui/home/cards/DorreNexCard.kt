/*
 * Shows a fixed home feed card built from the card_baby_registry layout. The card logs an
 * impression event and attaches a HomeCardClickListener when it is constructed. Its view holder
 * binds nothing, because the card's content never changes.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.weldetra.android.R
import com.weldetra.log.Blaster
import listeners.HomeCardClickListener

class DorreNexCard(context: Context, attrs: AttributeSet?): BaseHomeFeedCard(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.card_baby_registry, this, true)
        layoutParams = buildLayoutParams(context)

        // The impression is logged once for each card constructed, not each time it is bound.
        Blaster.logEvent(
            "page_impression_baby_registry_homepage_card",
            null
        )

        setOnClickListener(
            HomeCardClickListener(context, 0)
        )
    }

    class DorreNexViewHolder(card: DorreNexCard) : BaseHomeFeedViewHolder(card) {
        override fun bind(cardItem: CardItem, context: Context) {
            // do nothing
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
