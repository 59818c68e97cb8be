/*
 * Supplies a PatternActivity with its PatternManager and PatternMocker, taking one value from each
 * stored provider whenever injectMembers runs. Instances come only from create, which hands the
 * providers to the private constructor.
 */
package com.weldetra.android.ui.pattern;

import com.weldetra.android.model.PatternManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatternActivity_MembersInjector implements MembersInjector<PatternActivity> {
	private final Provider<PatternManager> patternManager;
	private final Provider<PatternMocker> patternMocker;

	@Override
	public final void injectMembers(PatternActivity instance) {
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		instance.patternManager = patternManager.get();
		instance.patternMocker = patternMocker.get();
	}

	private PatternActivity_MembersInjector(Provider<PatternManager> patternManager, Provider<PatternMocker> patternMocker) {
		// These asserts check the providers only when the JVM runs with assertions enabled.
		// Otherwise a null provider shows up later, as a NullPointerException inside
		// injectMembers.
		assert patternManager != null;
		this.patternManager = patternManager;assert patternMocker != null;
		this.patternMocker = patternMocker;}

	public static MembersInjector<PatternActivity> create(Provider<PatternManager> patternManager, Provider<PatternMocker> patternMocker) {
		return new PatternActivity_MembersInjector(patternManager, patternMocker);
	}
}
