/*
 * Twelve list action constants; reordering them changes their ordinal values.
 */
package com.weldetra.android.video.events

enum class VideoListActionType {
  MENU, VOTE, VIEW_COMMENTS, VIEW_PROFILE, FOLLOW, UNFOLLOW, SHARE, PLAY_NEXT, PLAY_CLICK, TMI_CLICK,
  FULL_SCREEN, POST_CLICK
}
