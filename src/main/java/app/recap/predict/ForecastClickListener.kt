/*
 * Handles clicks on the forecast screen's buttons, with kind choosing the action. Kinds 0 and any
 * value above 3 open the premium flow, with different source labels and the same logged event.
 * Kind 1 opens settings. Kinds 2 and 3 send the user to a companion app, either by launching it or
 * by opening its store listing. Most branches log an event through Blaster before or after acting.
 */
package app.recap.predict

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.weldetra.android.R
import com.weldetra.android.prima.App
import com.weldetra.android.prime.utils.IntentUtil
import com.weldetra.android.ui.SettingsActivity
import com.weldetra.android.ui.home.recap.ForecastFragment
import com.weldetra.android.utils.IntentUtils
import com.weldetra.log.Blaster

class ForecastClickListener(
    val fragment: ForecastFragment,
    val kind : Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                // The two string arguments identify where the premium flow was entered from; only
                // the second differs from the fallback branch below.
                fragment.premiumManager.navigateToPremium(
                    fragment.requireContext(),
                    "forecast",
                    "upcoming cycle"
                )
                Blaster.logEvent("button_click_home_prediction_unlock_for_free", null)
            }
            1 -> {
                // The extra asks the settings screen to scroll to the period prediction option.
                // The host activity is finished afterwards, so going back from settings does not
                // return here.
                val intent = SettingsActivity.createIntent(fragment.getContext())
                intent.putExtra("scroll_to_period_prediction", true)
                fragment.startActivity(intent)
                val activity = fragment.getActivity()
                if (activity != null) {
                    activity.finish()
                }
            }
            2 -> {
                Blaster.logEvent("button_click_status_pregnant_download_nurture", null)
                val activity = fragment.requireActivity()
                val app = App.KAYLEE
                val app2 = App.EMMA
                // Tries the store app first through a market: URI, with the referrer query
                // attached.
                val build =
                    Uri.parse("market://details?id=com.weldetra.android.nurture").buildUpon()
                        .appendQueryParameter(
                            "referrer",
                            "utm_source=1&utm_medium=app"
                        ).build()
                val intent2 = Intent("android.intent.action.VIEW", build)
                try {
                    activity.startActivity(intent2)
                    return
                } catch (e: ActivityNotFoundException) {
                    // If no app handles market: links, the same listing is opened as an https
                    // page, keeping the same referrer.
                    val build2 =
                        Uri.parse("https://play.google.com/store/apps/details?id=com.weldetra.android.nurture")
                            .buildUpon().appendQueryParameter(
                                "referrer",
                                "utm_source=1&utm_medium=app"
                            ).build()
                    try {
                        activity.startActivity(Intent("android.intent.action.VIEW", build2))
                        return
                    } catch (e2: ActivityNotFoundException) {
                        // Shown only when neither the store app nor a browser can take the intent;
                        // every path out of this branch returns.
                        Toast.makeText(
                            activity,
                            R.string.prima_error_launch_market, Toast.LENGTH_LONG
                        ).show()
                        return
                    }
                }
            }
            3 -> {
                Blaster.logEvent("button_click_baby_registry_forecastpage_card", null)
                val context = fragment.getContext()
                if (context != null) {
                    val app2 = App.KAYLEE
                    // Launches the companion app directly when it is installed, otherwise opens
                    // its store page. Nothing happens if the fragment has no context.
                    if (IntentUtil.isPackageInstalled(context, "com.weldetra.android.nurture")) {
                        IntentUtils.openNurtureApp(context, "glow_app_forecastpage_registry_promo_card")
                        return
                    }
                    IntentUtils.openNurtureInStore(context)
                    return
                }
            }
            else -> {
                // Same flow as kind 0, but with a different second label, so the two entry points
                // can be told apart.
                fragment.premiumManager.navigateToPremium(
                    fragment.requireContext(),
                    "forecast",
                    "forecast go premium"
                )
                Blaster.logEvent("button_click_home_prediction_unlock_for_free", null)
            }
        }
    }
}
