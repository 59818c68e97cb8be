/*
 * Settles the sign-up flow test group and then builds the steps. With type 0 the argument is a
 * server response whose test_group is stored when rc is 0; any other type treats it as a Throwable
 * and prints its stack trace. Both failure paths draw a random group from 0 to 3.
 */
package app.clicks

import android.os.Bundle
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.ui.newsignup.NewSignUpActivity
import com.google.gson.JsonObject
import kotlin.random.Random
import rx.functions.Action1

/**
 * This class handles the logic for SignUp response
 */
class SignUpResponseAction(val activity: NewSignUpActivity, val bundle: Bundle?, val type: Int) : Action1<Any> {
    override fun call(t: Any) {
        when (type) {
            0 -> {
                val jsonDataResponse = t as JsonDataResponse<*>
                // -1 means no group has been chosen yet; once a group is set, later calls change
                // nothing and setupSteps is not run again.
                if (activity.onboardingUserPrefs.signUpFlowTestType == -1) {
                    if (jsonDataResponse.rc == 0) {
                        val testGroup = (jsonDataResponse.data as JsonObject)["test_group"].asInt
                        activity.onboardingUserPrefs.signUpFlowTestType = testGroup
                    } else {
                        activity.onboardingUserPrefs.signUpFlowTestType = Random.nextInt(0, 4)
                    }
                    activity.setupSteps(bundle)
                }
            }
            else -> {
                val jsonDataResponse = t as Throwable
                jsonDataResponse.printStackTrace()
                if (activity.onboardingUserPrefs.signUpFlowTestType == -1) {
                    activity.onboardingUserPrefs.signUpFlowTestType = Random.nextInt(0, 4)
                    activity.setupSteps(bundle)
                }
            }
        }
    }
}
