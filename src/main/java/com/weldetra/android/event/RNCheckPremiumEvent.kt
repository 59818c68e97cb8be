package com.weldetra.android.event


/** Asks the React Native side to check the premium status again. */
class RNCheckPremiumEvent
