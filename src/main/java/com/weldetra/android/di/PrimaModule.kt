package com.weldetra.android.di

/**
 * Holds no state or members, so it can be created freely.
 */
class PrimaModule
