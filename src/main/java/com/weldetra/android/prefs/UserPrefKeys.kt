/*
 * Groups the string keys of user preferences into fixed read-only sets: user attributes in
 * allUserKeys and userProfileKeys, health settings in healthSettingKeys and sharedSettingKeys. The
 * sets overlap, since allUserKeys is userProfileKeys plus "ovationStatus" and every key of
 * sharedSettingKeys is also in healthSettingKeys, so a key added to one set may belong in another
 * too.
 */
package com.weldetra.android.prefs

/**
 * A singleton that holds only these constant sets, so no instance is created or passed around.
 */
object UserPrefKeys {

    @JvmField
    val allUserKeys = setOf(
            "id",
            "time_created",
            "firstName",
            "lastName",
            "gender",
            "primary",
            "onboarded",
            "email",
            "profileImageUrl",
            "email_verified",
            "mfpId",
            "mfp",
            "birthday",
            "ovationStatus"
    )

    /**
     * Matches allUserKeys without "ovationStatus".
     */
    @JvmField
    val userProfileKeys = setOf(
            "id",
            "time_created",
            "firstName",
            "lastName",
            "gender",
            "primary",
            "onboarded",
            "email",
            "profileImageUrl",
            "email_verified",
            "mfpId",
            "mfp",
            "birthday"
    )

    /**
     * Keys are matched as exact strings, so spellings such as "appPurPose" and
     * "time_planed_conceive" must stay as written to reach the stored values.
     */
    @JvmField
    val healthSettingKeys = setOf(
            "pb0",
            "cl0",
            "pl0",
            "childNumber",
            "ttcInSeconds",
            "weight",
            "height",
            "exercise",
            "appPurPose",
            "fertility_treatment",
            "treatment_startdate",
            "treatment_enddate",
            "lastPregnantDate",
            "time_planed_conceive",
            "receive_notification",
            "birthControl",
            "backgroundImage",
            "location",
            "bio",
            "cycleRegularity",
            "diagnosedCondition",
            "liveBirthCount",
            "miscarriageCount",
            "tubeCount",
            "stillbirthCount",
            "abortionCount",
            "relationshipStatus",
            "erectionDifficulty",
            "occupation",
            "insurance",
            "diagnosedCauses",
            "donation",
            "previousAppPurPose",
            "hide_posts",
            "birthControlStartDate",
            "dailylog_medication_description",
            "ethnicity",
            "waist",
            "underwear_type",
            "household_income",
            "home_zipcode",
            "prediction_switch",
            "sex_orientation",
            "data_protection"
    )

    // Subset of [healthSettingKeys].
    @JvmField
    val sharedSettingKeys = setOf(
            "prediction_switch",
            "data_protection",
            "weight",
            "height",
            "exercise",
            "backgroundImage",
            "location",
            "bio",
            "hide_posts",
            "dailylog_medication_description"
    )
}
