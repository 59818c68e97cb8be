/*
 * Packs one of three deferred jobs into a Runnable so it can be posted and run later. The jobs are
 * forwarding a profile-install result to a callback, showing a toast, or sliding in the onboarding
 * next-step hint. The job is chosen by type when run executes, and the meaning of target, resCode
 * and param depends on that type. The secondary constructor builds the toast form, storing the
 * duration in resCode and the text in param.
 */
package app.startup

import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import androidx.profileinstaller.ProfileInstaller
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.premiumonboarding.PremiumOnBoardingActivity
import com.weldetra.android.ui.premiumonboarding.NextStepHintAnimationListener
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation

class PremiumTaskRunnable : Runnable{

    val target: Any
    /**
     * Holds a result code, a toast duration or a string resource id, depending on type.
     */
    val resCode: Int
    /**
     * Holds the callback payload, the toast text or an OnBoardingStep, depending on type.
     */
    val param: Any?
    val type: Int

    constructor(target: Any, resCode: Int, param: Any?, type: Int){
        this.target = target
        this.resCode = resCode
        this.param = param
        this.type = type
    }

    constructor(target: BaseActivity, text: String, duration: Int): this(target, duration, text, TYPE_TOAST)

    /**
     * Any type other than 1 or 2 is treated as the onboarding hint, so target must then be a
     * PremiumOnBoardingActivity and param an OnBoardingStep.
     */
    override fun run() {
        when (type) {
            // resCode and param are passed through unchanged as the result code and its data.
            TYPE_PROFILE_INSTALL_CALLBACK -> (target as ProfileInstaller.DiagnosticsCallback).onResultReceived(resCode, param)
            TYPE_TOAST -> {
                val applicationContext = (target as BaseActivity).applicationContext
                if (applicationContext != null) {
                    // resCode is the toast duration given to the secondary constructor.
                    Toast.makeText(
                        applicationContext,
                        param as String?,
                        resCode
                    ).show()
                }
            }
            else -> {
                // Slide the next-step hint up from below its own position
                val activity = target as PremiumOnBoardingActivity
                val step = param as PremiumOnBoardingActivity.OnBoardingStep
                activity.binding.nextStepLayout.root.visibility = View.VISIBLE
                // resCode is read as a string resource id for the hint text.
                activity.binding.nextStepLayout.hintText.text = activity.getString(resCode)
                val animation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f
                )
                animation.duration = 500L
                // The overshoot carries the hint briefly past its resting spot before it settles,
                // all within 500 ms.
                animation.interpolator = OvershootInterpolator()
                // The step is handed to NextStepHintAnimationListener along with the activity.
                animation.setAnimationListener(NextStepHintAnimationListener(activity, step))
                activity.binding.nextStepLayout.root.startAnimation(animation)
            }
        }
    }

    companion object {
        /**
         * These are private, so outside callers get the toast form only through the secondary
         * constructor. The callback form needs the literal code 1 passed to the primary
         * constructor, and the hint form accepts any other code.
         */
        private const val TYPE_PROFILE_INSTALL_CALLBACK = 1
        private const val TYPE_TOAST = 2
    }
}
