/*
 * Holds one user record mapped by Gson, where each property is read from and written to the JSON
 * key named in its SerializedName annotation, so Kotlin names can change without altering the wire
 * format. Flags such as receivePushNotification and emailVerified are Int rather than Boolean, and
 * times are Long.
 */
package com.weldetra.android.model

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("user_id") var userId: String,
    @SerializedName("email") var email: String?,
    @SerializedName("first_name") var firstName: String?,
    @SerializedName("last_name") var lastName: String?,
    @SerializedName("gender") var gender: String,
    @SerializedName("location") var location: String?,
    @SerializedName("profile_image") var profileImage: String?,
    @SerializedName("receive_push_notification") var receivePushNotification: Int,
    @SerializedName("current_status") var currentStatus: Long,
    @SerializedName("email_verified") var emailVerified: Int,
    @SerializedName("birthday") var birthday: String,
    @SerializedName("bio") var bio: String?,
    @SerializedName("background_image") var backgroundImage: String?,
    @SerializedName("time_created") var timeCreated: Long
) : UnStripable()
