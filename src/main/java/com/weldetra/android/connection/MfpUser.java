/*
 * Maps one MyFitnessPal account to and from JSON with Gson: each field's SerializedName fixes its
 * key, so a Java field can be renamed freely, but changing an annotation changes the JSON that is
 * stored and sent. Only id and the two tokens can be read back here; the profile fields have
 * setters alone.
 */
package com.weldetra.android.connection;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

/**
 * A connected MyFitnessPal account: the OAuth tokens from MfpAuthActivity and the profile fields
 * copied from the user info response. Stored as JSON in UserPrefs and sent to the server by
 * UserService.connectMFP, under the same keys the MFP response uses.
 */
public class MfpUser extends UnStripable {

    /**
     * Gson leaves a string field null when its key is missing from the JSON, and by default leaves
     * null fields out when writing.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("dob")
    private String dob;

    @SerializedName("username")
    private String userName;

    @SerializedName("activity_factor")
    private String activityFactor;

    @SerializedName("timezone")
    private String timezone;

    @SerializedName("sex")
    private String sex;

    @SerializedName("activity_level")
    private String activityLevel;

    @SerializedName("daily_calorie_goal")
    private String dailyCalorieGoal;

    @SerializedName("diary_privacy_setting")
    private String diaryPrivacySetting;

    /**
     * A double, unlike the string fields, so Gson writes it as a JSON number; an unset height is
     * written as 0.0 instead of being left out.
     */
    @SerializedName("height_in_inches")
    private double height;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Like the other profile setters, this takes the text as given; no format is checked.
     */
    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setActivityFactor(String activityFactor) {
        this.activityFactor = activityFactor;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setActivityLevel(String activityLevel) {
        this.activityLevel = activityLevel;
    }

    public void setDailyCalorieGoal(String dailyCalorieGoal) {
        this.dailyCalorieGoal = dailyCalorieGoal;
    }

    public void setDiaryPrivacySetting(String diaryPrivacySetting) {
        this.diaryPrivacySetting = diaryPrivacySetting;
    }

    public void setHeight(double height) {
        this.height = height;
    }
}
