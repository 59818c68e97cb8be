/*
 * Handles a dialog button press whose meaning depends on mode. Mode 0 saves a typed fertility test
 * answer, mode 1 dismisses a sponsor ad card, mode 2 forwards the sign-up choice, and any other
 * mode saves two number picker values as the TTC start.
 */
package app.ui.listeners

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.weldetra.android.event.HomeCardDismissEvent
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.prime.ad.bean.SponsorAd
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.ft.FertilityTestItem
import com.weldetra.android.ui.ft.FertilityTestItemViewHolder
import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.android.ui.home.cards.GlowAdCard
import com.weldetra.android.ui.signup.BoardingGate
import com.weldetra.log.Blaster
import java.util.HashMap

/**
 * The owner and the three arguments are untyped, and each mode casts them to its own types, so
 * callers must pass the objects that their mode expects.
 */
class DialogClickListener(val ownerRef: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any?,
  val mode: Int) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    when (mode) {
      0 -> {
        val owner = ownerRef as FertilityTestingWorkupActivity
        val input = arg1 as EditText
        val item = arg2 as FertilityTestItem
        val holder = arg3 as FertilityTestItemViewHolder
        var answer = input.text.toString()
        owner.hasUnsavedChanges = true
        // An empty answer only marks unsaved changes; the view, the value and the log stay as they
        // were.
        if (!TextUtils.isEmpty(answer)) {
          // Drop a trailing decimal separator
          if (com.google.common.base.Objects.equal(',', answer[answer.length - 1])
              || com.google.common.base.Objects.equal('.', answer[answer.length - 1])) {
            // Only one trailing separator is removed: "12." becomes "12", but "12.." becomes
            // "12.".
            answer = answer.substring(0, answer.length - 1)
          }
          (holder.inputView as TextView).text = String.format("%s %s", answer, item.getUnit(owner))
          holder.selectedValue = answer
          val map = HashMap<String, String>()
          map["question"] = holder.testItem.name
          map["answer"] = answer
          Blaster.logEvent("button_click_ftworkup_question_choose_answer", map)
        }
      }
      1 -> {
        val owner = ownerRef as GlowAdCard
        val ad = arg1 as SponsorAd
        val date = arg2 as SimpleDate
        val reasons = arg3 as Array<String>
        // which is the zero-based list index, while dismissSponsorAd receives it plus one; the same index
        // picks the logged reason text.
        owner.adManager.dismissSponsorAd(ad, which + 1)
        dialog.dismiss()
        // Hides the card before the dismiss event is posted.
        owner.visibility = View.GONE
        Train.getInstance().post(
            HomeCardDismissEvent(date, BaseHomeFeedCard.CardItem.create(CardType.AD, ad)))
        val map = HashMap<String, String>(2)
        map["adset_id"] = ad.id
        // The reasons array must be indexed the same way as the dialog list, or the logged reason
        // will not match the choice.
        map["reason"] = reasons[which]
        Blaster.logEvent("button_click_ads_dismiss", map)
      }
      2 -> {
        val owner = ownerRef as BoardingGate
        // The three arguments are passed through unchanged and may be null.
        owner.onSignupSelected(arg1 as String?, arg2 as String?, arg3 as String?)
      }
      else -> {
        // The owner picker gives the first value and the picker in arg1 gives the second; the
        // Runnable in arg3 is optional and runs after the save.
        val owner = ownerRef as NumberPicker
        (arg2 as OnboardingUserPrefs).setTtcStart(owner.value, (arg1 as NumberPicker).value)
        (arg3 as Runnable?)?.run()
      }
    }
  }
}
