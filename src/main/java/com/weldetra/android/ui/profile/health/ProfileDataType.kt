/*
 * Each value also serves as the adapter's RecyclerView view type.
 */
package com.weldetra.android.ui.profile.health

enum class ProfileDataType(val value: Int) {
  TYPE_DIVIDER(1),
  TYPE_ITEM(2)
}
