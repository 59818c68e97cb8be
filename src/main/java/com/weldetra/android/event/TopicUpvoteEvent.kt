package com.weldetra.android.event

class TopicUpvoteEvent
