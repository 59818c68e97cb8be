/*
 * An RxJava callback for the outcome of verifying one purchase: branch 0 receives the server's
 * JSON response, and any other branch receives a Throwable. When a listener is set, it always gets
 * the purchase as its third argument. The fourth list holds the purchase only when the response
 * code is 0, which is also the only path that calls verifyPurchase on the agent.
 */
package app.callbacks

import com.weldetra.android.freeway.premium.IapAgent
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.trion.rest.JsonDataResponse

import rx.functions.Action1

import timber.log.Timber

class IapVerifyAction(
    private val agent: IapAgent,
    private val pur: IapPurchase,
    private val branch: Int
) : Action1<Any?> {
    override fun call(o: Any?) {
        when (branch) {
            0 -> {
                o as JsonDataResponse<*>
                // An rc of 0 marks success; any other code, such as 1, leaves the agent untouched
                // and reports an empty verified list.
                if (o.rc == 0) {
                    agent.verifyPurchase(pur)
                    agent.listener?.onVerified(
                        true,
                        o.message ?: "",
                        listOf(pur),
                        listOf(pur)
                    )
                } else {
                    agent.listener?.onVerified(
                        false,
                        o.message ?: "",
                        listOf(pur),
                        emptyList()
                    )
                }
            }

            else -> {
                val error = o as Throwable
                agent.listener?.onVerified(
                    false,
                    error.toString(),
                    listOf(pur),
                    emptyList()
                )
                Timber.d(error.toString())
            }
        }
    }
}
