/*
 * Carries a step count; the int argument is boxed into the Integer field.
 */
package com.weldetra.android.event;

public class OnboardingSetStepCountEvent {
    public Integer stepCount;

    public OnboardingSetStepCountEvent(int stepCount) {
        this.stepCount = stepCount;
    }
}
