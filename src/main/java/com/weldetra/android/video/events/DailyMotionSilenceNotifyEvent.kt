package com.weldetra.android.video.events

/**
 * Asks the DailyMotion list to redraw its rows without a full refresh, e.g. after a video's like
 * state and upvote count changed.
 */
class DailyMotionSilenceNotifyEvent
