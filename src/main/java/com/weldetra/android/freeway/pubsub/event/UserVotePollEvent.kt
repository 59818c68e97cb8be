package com.weldetra.android.freeway.pubsub.event

import com.weldetra.android.prime.community.bean.Topic

/**
 * Constructor parameter is not a property, so the topic is not readable from the event.
 */
class UserVotePollEvent(topic: Topic)
