/*
 * Checked-change listener for the settings screen's switches, with the mode choosing
 * notifications, the app icon badge, prediction or data protection. Each branch compares the new
 * state with the stored one and reports a Blaster analytics event with a "1" or "0" flag. A change
 * to the notification or prediction state also schedules a PushJob.
 */
package app.callbacks2;

import android.widget.CompoundButton;

import com.weldetra.android.job.PushJob;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.SettingsActivity;
import com.weldetra.android.ui.dataprotection.DataProtectionActivity;
import com.weldetra.android.ui.profile.PredictionOnInfoDialogFragment;
import com.weldetra.android.utils.TouchwizUtil;
import com.weldetra.log.Blaster;

import java.util.HashMap;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final SettingsActivity activity;

        public SettingsSwitchListener(SettingsActivity settingsActivity, int mode) {
            this.mode = mode;
            this.activity = settingsActivity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // off and on are fresh on every call; a branch copies one into the other to choose the
            // flag it sends.
            String off = "0";
            String on = "1";
            switch (mode) {
                case 0: {
                    // Preferences are written and a push is scheduled only when the state really
                    // changes, but the analytics event below is sent on every call.
                    if (activity.userPrefs.isReceiveNotification() != isChecked) {
                        UserPrefs userPrefs = activity.userPrefs;
                        userPrefs.markSettingsModified("receive_notification");
                        userPrefs.putBoolean("receive_notification", isChecked);
                        PushJob.schedule();
                    }
                    HashMap<String, String> hashMap = new HashMap<>();
                    // Example: unchecking sets on to "0", so switch_on is reported as "0".
                    if (!isChecked) {
                        on = off;
                    }
                    hashMap.put("switch_on", on);
                    Blaster.sendEvent("button_click_settings_notification", hashMap);
                    break;
                }
                case 1: {
                    if (activity.userPrefs.isSamsungNotificationOn() != isChecked) {
                        UserPrefs userPrefs = activity.userPrefs;
                        userPrefs.markSettingsModified("notification_samsung");
                        userPrefs.putBoolean("notification_samsung", isChecked);
                        // The stored value is read again after the write. When it is off the badge
                        // count is set to 0; when it is on, the count comes from countUnread with
                        // the stored last read time.
                        if (!activity.userPrefs.isSamsungNotificationOn()) {
                            TouchwizUtil.setBadgeCount(activity, 0);
                        } else {
                            TouchwizUtil.setBadgeCount(activity, activity.badgeCounter.countUnread(new LocalUserPrefs(activity).getNtfLastReadTime()));
                            // Only the enabled path copies "1" into off, so the badge event
                            // reports "1" when turned on and "0" when turned off.
                            off = on;
                        }
                        Blaster.sendEventWithParam("button_click_settings_badge_app_icon", "switch_on", off);
                        break;
                    }
                    break;
                }
                case 2: {
                    boolean isPredictionOn = activity.userPrefs.isPredictionOn();
                    if (isPredictionOn != isChecked) {
                        // Turning prediction off writes the preference directly and logs data_type
                        // "0".
                        if (isPredictionOn) {
                            activity.userPrefs.setPredictionSwitch(false);
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("data_type", off);
                            Blaster.sendEvent("button_click_settings_prediction", hashMap);
                        } else {
                            // Turning prediction on is not stored here: the switch is set back to
                            // the stored state, which is false on this path, and an info dialog is
                            // shown.
                            activity.predictionSwitch.setChecked(isPredictionOn);
                            new PredictionOnInfoDialogFragment().show(activity.getSupportFragmentManager(), "PredictionOnInfoDialogFragment");
                        }
                        // The prediction is marked for a refresh and a push scheduled in both directions, even though
                        // turning on did not change the stored preference.
                        activity.periodManager.setRefreshNeeded(true);
                        PushJob.schedule();
                        break;
                    }
                    break;
                }
                default: {
                    // The data protection preference is never written here. A changed state only
                    // logs the new status and opens DataProtectionActivity with false; for
                    // example, checking the switch while the stored value is false reports
                    // new_status "1".
                    if (isChecked != activity.userPrefs.getHasDataProtection()) {
                        if (!isChecked) {
                            on = off;
                        }
                        Blaster.sendEventWithParam("button_click_offline_data_protection", "new_status", on);
                        activity.startActivity(DataProtectionActivity.newIntent(activity, false));
                        break;
                    }
                    break;
                }
            }
        }
}
