/*
 * Home feed card for the partner's recap. The constructor reads the partner's first name and
 * profile image URL from PartnerPrefs once, then sets the title and avatar from them. setData
 * later attaches a tap handler that logs a click event and opens DailyLogActivity for the given
 * date.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import com.weldetra.android.R
import com.weldetra.android.databinding.CardPartnerRecapBinding
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.log.Blaster

class PartnerRecapCard : BaseHomeFeedCard {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val view = LayoutInflater.from(context).inflate(R.layout.card_partner_recap, this, false)
    addView(view)
    val binding = CardPartnerRecapBinding.bind(view)
    val partnerPrefs: UserPrefs = PartnerPrefs(context)
    val partnerName = partnerPrefs.firstName
    val title: String
    // A null or empty first name falls back to the default title string instead of formatting the
    // name into it.
    if (!TextUtils.isEmpty(partnerName)) {
      title = context.getString(R.string.partner_log_card_title, partnerName)
    } else {
      title = context.getString(R.string.partner_log_card_title_default)
    }
    val url = partnerPrefs.profileImageUrl

    layoutParams = buildLayoutParams(context)
    radius = 0f
    binding.cardTitle.text = title
    binding.avatar.name.value = title
    binding.avatar.imageUrl.value = url
  }

  /**
   * Each call replaces the previous click listener, so a tap opens the date from the most recent
   * bind.
   */
  fun setData(date: SimpleDate) {
    setOnClickListener {
      Blaster.logEventWithParam("button_click_home_partner_log", "source", "Log_Recap")
      context.startActivity(DailyLogActivity.createIntent(context, "log_prompt", date))
    }
  }
}
