/*
 * Responds to a user-plans emission by fetching the plan config for the app package, unless the
 * activity is already finishing. The request is bound to the activity's pause event so it stops
 * when the activity pauses. Successful results go to a ResultDispatcher with code 2, and errors go
 * to a shared premium discount error logger.
 */
package app.article.tab

import app.click.ResultDispatcher
import app.chart.compose.ComposeLayoutHelper
import app.errors.ErrorLogger
import com.weldetra.android.freeway.premium.model.UserPlans
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.swerve.rest.IapApi
import com.weldetra.android.swerve.rest.response.PlanConfig
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.rest.JsonDataResponse
import rx.Observable
import rx.functions.Action1

class PremiumCheckAction(
    val activity: BaseActivity,
    val localUserPrefs: LocalUserPrefs,
    val userPrefs: UserPrefs,
    val iapApi: IapApi,
    val packageName: String
) : Action1<UserPlans> {

    /**
     * The plans value is never read; the emission only serves to trigger the request.
     */
    override fun call(plans: UserPlans?) {
        if (!activity.isFinishing) {
            val planConfig: Observable<JsonDataResponse<PlanConfig>> = iapApi.getPlanConfig(packageName)
            @Suppress("UNCHECKED_CAST")
            val observable = ComposeLayoutHelper.applyRxFunc(planConfig, planConfig) as Observable<Any>
            observable
                .compose(activity.bindUntilEvent(ActivityLifeCycleEvent.PAUSE))
                .subscribe(ResultDispatcher(activity, localUserPrefs, 2)::onResult,
                    ErrorLogger.premiumDiscountError as Action1<Throwable>)
        }
    }

}
