package com.weldetra.android.event

class VideoForceSwitchEvent
