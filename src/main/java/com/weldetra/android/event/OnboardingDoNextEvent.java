/*
 * A marker event with no fields or methods of its own.
 */
package com.weldetra.android.event;

public class OnboardingDoNextEvent {}
