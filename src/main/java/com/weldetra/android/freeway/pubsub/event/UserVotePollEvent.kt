package com.weldetra.android.freeway.pubsub.event

import com.weldetra.android.prime.community.bean.Topic

/** The user voted in a poll elsewhere (posted sticky); the home feed updates that poll's topic. */
class UserVotePollEvent(val topic: Topic)
