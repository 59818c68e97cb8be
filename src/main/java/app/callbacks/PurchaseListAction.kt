/*
 * Fills the debug premium status screen with the result of loading the user's purchases, as an
 * RxJava callback chosen by branch: 0 for a successful list, anything else for an error. Both
 * paths hide the loading spinner and write a hint. The success path also builds a PurchaseAdapter
 * over the list sorted newest first, handing it the screen's purchase prefs and the screen itself.
 */
package app.callbacks

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weldetra.android.freeway.premium.DebugPremiumStatus
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.prime.R

import rx.functions.Action1

class PurchaseListAction(
    private val status: DebugPremiumStatus,
    private val branch: Int
) : Action1<Any?> {
    override fun call(o: Any?) {
        when (branch) {
            0 -> {
                val result = o as List<IapPurchase>
                status.findViewById<ProgressBar>(R.id.viewLoading).visibility = View.GONE
                val recycleView = status.findViewById<RecyclerView>(R.id.recycleView)
                // sortedByDescending returns a new list and leaves result in its order;
                // purchaseTime values 300, 100, 200 are shown as 300, 200, 100.
                val purchases = result.sortedByDescending { it.purchaseTime }
                recycleView.adapter = DebugPremiumStatus.PurchaseAdapter(
                    purchases,
                    status.purchasePrefs,
                    status
                )

                // The check reads result, which is the same size as the sorted list, so an empty
                // load still gets an empty adapter before this hint.
                if (result.isEmpty()) {
                    status.findViewById<TextView>(R.id.hint)
                        .setText("No purchase found")
                } else {
                    status.findViewById<TextView>(R.id.hint).setText(
                        "Click redeem to verify your purchases. \nIf not work, click the item you want to redeem to copy it to clipboard."
                                + "\nThen sent it to Brightleaf CX."
                    )
                }
            }

            else -> {
                // The Throwable is only cast, never read, so every failure shows the same hint
                // text.
                o as Throwable?
                status.findViewById<ProgressBar>(R.id.viewLoading).visibility = View.GONE
                status.findViewById<TextView>(R.id.hint).setText(
                    "Failed to get your purchases.\nPlease make sure if you have logged into Play Store with correct account."
                            + "\nIf still not work, please take a screenshot of the Play store purchase history and then contact our CX. Thank you very much!"
                )
                status.showToast(".", 1)
            }
        }
    }
}
