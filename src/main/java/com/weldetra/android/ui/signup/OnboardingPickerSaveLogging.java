/*
 * Sends one analytics event when the user finishes an onboarding picker, tagged with the picked
 * value, the picker type and the app purpose stored in onboarding prefs.
 */
package com.weldetra.android.ui.signup;

import android.content.Context;

import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.log.Blaster;

import java.util.HashMap;

/**
 * Logs the onboarding picker's "done choosing" event through {@link Blaster}.
 */
public class OnboardingPickerSaveLogging {
    public static void logPickerDone(Context context, String pickResult, String pickType) {
        UserPrefs onboardingUserPrefs = new OnboardingUserPrefs(context);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pick_value", pickResult);
        paramsMap.put("picker_type", pickType);
        // The purpose is read from the prefs at call time and sent as a decimal string, so a
        // purpose of 3 is sent as "3".
        paramsMap.put("chosen_journey", String.valueOf(onboardingUserPrefs.getAppPurpose()));
        Blaster.logEvent("button_click_onboarding_picker_done_choosing", paramsMap);
    }
}
