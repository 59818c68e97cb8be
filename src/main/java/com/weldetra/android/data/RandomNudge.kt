package com.weldetra.android.data

import android.content.Context
import com.weldetra.android.R
import java.util.Random

/**
 * One nudge to send the partner, picked at random: the hint shown on the partner card, the text of
 * the nudge button and the text the button shows once the nudge is sent.
 */
class RandomNudge(context: Context) {
  val hint: String
  val buttonText: String
  val nudgedButtonText: String

  init {
    val res = context.resources
    val hints = res.getStringArray(R.array.partner_nudge_hints)
    val buttons = res.getStringArray(R.array.partner_nudge_buttons)
    val nudgedButtons = res.getStringArray(R.array.partner_nudge_nudged_buttons)
    // The three arrays run in parallel: one index picks a matching hint and button pair.
    val index = Random().nextInt(hints.size)
    hint = hints[index]
    buttonText = buttons[index]
    nudgedButtonText = nudgedButtons[index]
  }
}
