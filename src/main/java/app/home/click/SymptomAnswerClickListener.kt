/*
 * Records the user's answer to one predicted item on the today-tops card. Depending on the answer
 * and the item id, it writes an intensity to the card's symptom tracker or its emotion tracker and
 * saves that tracker. It then updates the text of the given view holder's row and shows a
 * confirmation dialog. Each write is followed by the matching save call, so the stored data
 * matches the tracker.
 */
package app.home.click

import android.view.View
import com.weldetra.android.R
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.home.recap.todayTops.SymptomSeverityCloseListener
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView.CheckDialogFragment
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView.CheckedDialogFragment
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView.TodayTopsItem
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView.TodayTopsViewHolder
import com.weldetra.log.Blaster

// Handles the "yes" (kind 0) and "no" (other kinds) answers to a predicted symptom or mood.
// Item ids of 1000 and above are moods, lower ids are physical symptoms.
class SymptomAnswerClickListener(private val item: TodayTopsItem, private val card: TodayTopsCardView, private val holder: TodayTopsViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // A "yes" on a physical symptom only opens a dialog; logging is left to
                // SymptomSeverityCloseListener when it closes, while a mood is logged right away.
                if (item.itemId < 1000) CheckDialogFragment()
                        .apply {
                            symptomName = item.name
                            closeListener = SymptomSeverityCloseListener(card, item, holder)
                        }.show((card.context as BaseActivity).supportFragmentManager, "checkSymptom")
                else {
                    // A "yes" to a mood always stores the fixed MODERATE intensity, because there
                    // is no severity dialog for moods.
                    card.emotionTracker.setIntensity(card.toEmotion(item.itemId), Intensity.MODERATE)
                    card.saveEmotionalSymptoms()
                    // true marks the row as answered yes, and the "no" branch passes false for the
                    // same row.
                    card.updateLoggedText(holder, true, item.name)
                    CheckedDialogFragment.Companion.newInstance(card.context.getString(R.string.we_will_log_this_mood)).show((card.context as BaseActivity).supportFragmentManager, "checkMood")
                }
                // This fires on the tap itself, for both symptoms and moods, whatever severity is
                // later picked in the symptom dialog.
                Blaster.b("button_click_home_prediction_feel_symptom_yes", "symptom", item.name)
            }
            else -> {
                // A "no" writes Intensity.NO at once for both kinds of item, and no severity
                // dialog is shown.
                val intensity = Intensity.NO
                // This uses the same 1000 cutoff as the "yes" branch. For example, id 999 updates
                // the symptom tracker and id 1000 updates the emotion tracker.
                if (item.itemId < 1000) {
                    card.symptomTracker.setIntensity(card.toSymptom(item.itemId), intensity)
                    card.savePhysicalSymptoms()
                } else {
                    card.emotionTracker.setIntensity(card.toEmotion(item.itemId), intensity)
                    card.saveEmotionalSymptoms()
                }
                card.updateLoggedText(holder, false, item.name)
                // Confirmation is shown after the save and the row update, whichever tracker was
                // changed.
                CheckedDialogFragment.Companion.newInstance(card.context.getString(R.string.our_forecast_will_get_smarter)).show((card.context as BaseActivity).supportFragmentManager, "checkNo")
                Blaster.b("button_click_home_prediction_feel_symptom_no", "symptom", item.name)
            }
        }
    }
}
