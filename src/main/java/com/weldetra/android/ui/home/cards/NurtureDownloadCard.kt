/*
 * Shows a fixed download prompt whose content is set once at construction; only the action button
 * takes clicks, passing context and 2 to HomeCardClickListener.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.weldetra.android.databinding.CardNurtureDownloadBinding
import listeners.HomeCardClickListener

class NurtureDownloadCard(context: Context, attrs: AttributeSet?) : BaseHomeFeedCard(context, attrs) {
  init {
    // The binding stays local because nothing updates the card after init.
    val binding = CardNurtureDownloadBinding.inflate(LayoutInflater.from(context), this, false)
    addView(binding.root)
    layoutParams = buildLayoutParams(context)
    binding.cardAction.setOnClickListener(HomeCardClickListener(context, 2))
  }

  companion object {
    private const val defaultValue = 0
  }
}
