/*
 * Wraps a BaseDFPAdsCard that serves directly as its RecyclerView item view.
 */
package com.weldetra.android.ui.home.cards

import androidx.recyclerview.widget.RecyclerView

class CommonAdsViewHolder(val card: BaseDFPAdsCard) : RecyclerView.ViewHolder(card)
