/*
 * Lists the five entries of the home screen's navigation menu.
 */
package com.weldetra.android.ui.homeredesign

enum class HomeNavMenu {
  Drawer,
  UserAvatar,
  Search,
  Calendar,
  Premium
}
