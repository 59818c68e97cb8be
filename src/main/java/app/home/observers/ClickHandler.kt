/*
 * Handles three clicks by kind: closing GlowWhatIsNewActivity with its unreveal animation, opening
 * the forecast recap from that screen, or dismissing the note editor. The target must be the type
 * its kind expects, or the cast fails.
 */
package app.home.observers

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.weldetra.android.ui.home.GlowWhatIsNewActivity
import com.weldetra.android.ui.home.NoteEditor
import com.weldetra.android.ui.home.recap.PredictionRecapActivity
import com.weldetra.log.Blaster
import de.greenrobot.event.EventBus

class ClickHandler(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as GlowWhatIsNewActivity
                activity.unReveal(activity.binding.rootLayout)
            }
            1 -> {
                val activity = target as GlowWhatIsNewActivity
                // Posted sticky, so a subscriber that registers after this click still receives
                // the event.
                EventBus.getDefault().postSticky(GlowWhatIsNewActivity.ExploreForecastEvent())
                Blaster.logEvent("button_click_upgrade_forecast_explore", null)
                val intent = Intent(activity, PredictionRecapActivity::class.java)
                // Shares sharedElementView with the recap screen under the transition name
                // "forecast".
                ContextCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, activity.binding.sharedElementView, "forecast").toBundle())
                activity.finish()
                // Zero animations replace the default transition that would otherwise follow
                // finish.
                activity.overridePendingTransition(0, 0)
            }
            else -> {
                val noteEditor = target as NoteEditor
                noteEditor.dismiss()
            }
        }
    }
}
