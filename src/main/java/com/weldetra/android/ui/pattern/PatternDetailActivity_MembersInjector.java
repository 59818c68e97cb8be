/*
 * Supplies a PatternDetailActivity with a PatternManager and a PatternMocker, reading one value
 * from each stored provider whenever injectMembers is called. It works the same way as the
 * injector for PatternActivity.
 */
package com.weldetra.android.ui.pattern;

import com.weldetra.android.model.PatternManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatternDetailActivity_MembersInjector implements MembersInjector<PatternDetailActivity> {
	private final Provider<PatternManager> patternManager;
	private final Provider<PatternMocker> patternMocker;

	@Override
	public final void injectMembers(PatternDetailActivity instance) {
		// Throwing here keeps a null target from reaching the field assignments, so no provider is
		// consulted for it.
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		instance.patternManager = patternManager.get();
		instance.patternMocker = patternMocker.get();
	}

	private PatternDetailActivity_MembersInjector(Provider<PatternManager> patternManager, Provider<PatternMocker> patternMocker) {
		assert patternManager != null;
		this.patternManager = patternManager;assert patternMocker != null;
		this.patternMocker = patternMocker;}

	public static MembersInjector<PatternDetailActivity> create(Provider<PatternManager> patternManager, Provider<PatternMocker> patternMocker) {
		return new PatternDetailActivity_MembersInjector(patternManager, patternMocker);
	}
}
