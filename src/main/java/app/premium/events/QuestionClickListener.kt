/*
 * Handles the premium onboarding question: kinds 0 and 1 record a yes or no choice in the
 * fragment. Any other kind submits that choice as a stress level. The submission goes through a
 * CallbackDispatcher on the IO scheduler, and QuestionResultAction then handles the result on the
 * main thread.
 */
package app.premium.events

import android.view.View
import app.freeway.dispatch.CallbackDispatcher
import com.weldetra.android.ui.premiumonboarding.QuestionFragment
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class QuestionClickListener(val fragment: QuestionFragment,
                            val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> fragment.selectAnswer(true)

            1 -> fragment.selectAnswer(false)

            else -> {
                // With no answer chosen yet, the click does nothing.
                val answer = fragment.yesSelected ?: return
                // A yes answer becomes stress level 2, and a no answer becomes 1.
                val stressLevel = if (answer) 2 else 1
                val entry = HashMap<String, Any>()
                entry["stress_level"] = stressLevel
                val t = entry
                // The same map is passed both as the stream item and to the dispatcher, together
                // with the answer and kind 6.
                Observable.just(t)
                        .subscribeOn(Schedulers.io())
                        .map(CallbackDispatcher(fragment, t, answer, 6))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(QuestionResultAction(fragment, 1))
            }
        }
    }
}
