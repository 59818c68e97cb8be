package com.weldetra.android.event

/** A topic was upvoted (upvoted true) or its upvote taken back on a home card. */
class TopicUpvoteEvent(val topicId: Long, val upvoted: Boolean)
