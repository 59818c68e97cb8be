/*
 * Rx callback for three settings responses, with the mode choosing which. Modes 0 and 1 read the
 * Author from a successful JsonDataResponse and store either the profile image URL or the
 * background image in userPrefs. Both then post UserInformationUpdatedEvent on the activity's
 * event bus, and mode 0 also refreshes the avatar. The remaining mode takes a Gson JsonObject,
 * reads its title and posts a MultiTaskRunnable carrying that title to the confirm email button.
 */
package app.callbacks2;

import android.text.TextUtils;

import com.weldetra.android.event.UserInformationUpdatedEvent;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.rest.JsonDataResponse;
import com.weldetra.android.ui.SettingsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import timber.log.Timber;

import app.tasks2.MultiTaskRunnable;

public final class ProfileUpdateHandler implements Action1 {
    public final int mode;
    public final SettingsActivity activity;

        public ProfileUpdateHandler(SettingsActivity settingsActivity, int mode) {
            this.mode = mode;
            this.activity = settingsActivity;
        }

        // Mode 0 stores a new profile image, mode 1 a new background image, any other mode handles the confirm email response.
        @Override
        public final void call(Object result) {
            switch (mode) {
                case 0: {
                    JsonDataResponse jsonDataResponse = (JsonDataResponse) result;
                    Objects.requireNonNull(activity);
                    // An rc of 0 marks success; a null response or any other code is ignored with
                    // no feedback.
                    if (jsonDataResponse != null && jsonDataResponse.getRc() == 0) {
                        String profileImage = ((Author) jsonDataResponse.getData()).getProfileImage();
                        // Unlike the background image, the profile image is stored even when it is
                        // empty or null.
                        activity.userPrefs.setProfileImageUrl(profileImage);
                        activity.refreshAvatar();
                        activity.eventBus.post(new UserInformationUpdatedEvent());
                        return;
                    }
                    return;
                }
                case 1: {
                    JsonDataResponse jsonDataResponse = (JsonDataResponse) result;
                    Objects.requireNonNull(activity);
                    if (jsonDataResponse != null && jsonDataResponse.getRc() == 0) {
                        String backgroundImage = ((Author) jsonDataResponse.getData()).getBackgroundImage();
                        // An empty or null background image leaves the stored value unchanged and
                        // posts no event.
                        if (!TextUtils.isEmpty(backgroundImage)) {
                            activity.userPrefs.setBackgroundImage(backgroundImage);
                            activity.eventBus.post(new UserInformationUpdatedEvent());
                            return;
                        }
                        return;
                    }
                    return;
                }
                default: {
                    // The Gson object is turned into text and parsed again with org.json so that
                    // optString can be used; a missing title gives an empty string.
                    JsonElement jsonElement = (JsonObject) result;
                    Objects.requireNonNull(activity);
                    try {
                        final String title = new JSONObject(jsonElement.toString()).optString("title");
                        // View.post queues the runnable on the main thread, so it runs after this
                        // callback returns.
                        activity.emailConfirmBtn.post(new MultiTaskRunnable(activity, title, 9));
                        return;
                    } catch (JSONException e) {
                        Object[] args = new Object[0];
                        Timber.d("Decode confirm email response fail", args);
                        return;
                    }
                }
            }
        }
}
