/*
 * One adapter entry; data must be non-null when type is TYPE_ITEM.
 */
package com.weldetra.android.ui.profile.health

class ProfileData(val type: ProfileDataType, val data: DataRow?)
