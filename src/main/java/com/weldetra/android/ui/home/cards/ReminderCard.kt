/*
 * Shows a reminder card with yes and no options; its content and click handlers are fixed at
 * construction, and each option gets a HomeCardClickListener with its own code.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.weldetra.android.databinding.CardReminderBinding
import listeners.HomeCardClickListener

class ReminderCard: BaseHomeFeedCard {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  init {
    // The binding stays local because nothing changes these views after init.
    val binding = CardReminderBinding.inflate(LayoutInflater.from(context), this, true)
    layoutParams = buildLayoutParams(context)
    binding.noOption.setOnClickListener(HomeCardClickListener(context, 3))
    binding.yesOption.setOnClickListener(HomeCardClickListener(context, 4))
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
