/*
 * An RxJava callback whose branch, fixed at construction, decides how each emitted value is
 * handled. Branches 0 and 1 pass a purchase-to-product map to the agent's user plan manager.
 * Branch 2 reports a fetched plan as success to the agent's listener, and any other branch reports
 * failure.
 */
package app.callbacks

import com.weldetra.android.freeway.premium.IapAgent
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.freeway.premium.model.UserPlans

import rx.functions.Action1

import timber.log.Timber

class IapPlanRefreshAction(
    private val agent: IapAgent,
    private val branch: Int
) : Action1<Any?> {
    override fun call(o: Any?) {
        when (branch) {
            0 -> {
                o as Map<IapPurchase, IapProduct>
                agent.userPlanManager.updateSubscriptions(o)
            }

            1 -> {
                o as Map<IapPurchase, IapProduct>
                Timber.d("getSubsWithCache doOnSuccess")
                agent.userPlanManager.updateSubscriptions(o)
            }

            2 -> {
                o as UserPlans?
                Timber.d("onConsumedOrAcknowledged forceFetchUserPlan success")
                // The plan value is not read here, so the listener only gets true and an empty
                // message.
                agent.listener?.onPlanUpdated(true, "")
            }

            else -> {
                o as Throwable?
                Timber.d("onConsumedOrAcknowledged forceFetchUserPlan fail")
                agent.listener?.onPlanUpdated(false, "")
            }
        }
    }
}
