/*
 * Maps a numeric author level and a premium flag to a badge type whose two drawable resources
 * style the author's avatar circle and badge.
 */
package com.weldetra.android.video

import com.weldetra.android.prime.R

enum class AuthorType(val level: Int, val backgroundRes: Int, val badgeRes: Int) {
  TYPE_PREMIUM(-1, R.drawable.bg_circle_premium, R.drawable.ic_community_badge_premium),
  TYPE_ADMIN(3, R.drawable.bg_circle_admin, R.drawable.ic_community_badge_admin),
  TYPE_NORMAL(10, 0, 0),
  TYPE_FORUM_ADMIN(11, R.drawable.bg_circle_admin, R.drawable.ic_community_badge_admin),
  TYPE_FORUM_AMBASSADOR(12, R.drawable.bg_circle_ambassador, R.drawable.ic_community_badge_ambassador),
  TYPE_FORUM_EXPERT(16, R.drawable.bg_circle_expert, R.drawable.ic_community_badge_expert),
  TYPE_FORUM_STAFF(17, R.drawable.bg_circle_staff, R.drawable.ic_community_badge_staff),
  TYPE_FORUM_VERIFIED(18, R.drawable.bg_circle_verified, R.drawable.ic_community_badge_verified);

  /**
   * Levels -1 and 10 are never matched directly, so from(10, true) gives TYPE_PREMIUM, from(-1,
   * false) gives TYPE_NORMAL and from(3, false) gives TYPE_ADMIN.
   */
  companion object {
    /**
     * A staff, expert or other special type wins; otherwise a premium author gets the premium badge
     * and anyone else none.
     */
    fun from(type: Int, isPremium: Boolean): AuthorType =
      values().firstOrNull { it.level == type && it != TYPE_NORMAL && it != TYPE_PREMIUM }
        ?: if (isPremium) TYPE_PREMIUM else TYPE_NORMAL
  }
}
