/*
 * Fills a StopContributionDialogFragment's gfService, context and train fields from three
 * providers. create stores the providers in a new injector. Each injectMembers call rejects a null
 * target and then reads one value from each provider, in that order.
 */
package com.weldetra.android.ui.pregnant;

import android.content.Context;

import com.weldetra.android.rest.GFService;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopContributionDialogFragment_MembersInjector implements MembersInjector<StopContributionDialogFragment> {
	private final Provider<GFService> gfService;
	private final Provider<Context> context;
	private final Provider<Train> train;

	@Override
	public final void injectMembers(StopContributionDialogFragment instance) {
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		instance.gfService = gfService.get();
		// The Context is taken from its provider, not from the fragment's own host.
		instance.context = context.get();
		instance.train = train.get();
	}

	private StopContributionDialogFragment_MembersInjector(Provider<GFService> gfService, Provider<Context> context, Provider<Train> train) {
		// These asserts catch null providers only when assertions are enabled in the JVM.
		assert gfService != null;
		this.gfService = gfService;assert context != null;
		this.context = context;assert train != null;
		this.train = train;}

	public static MembersInjector<StopContributionDialogFragment> create(Provider<GFService> gfService, Provider<Context> context, Provider<Train> train) {
		return new StopContributionDialogFragment_MembersInjector(gfService, context, train);
	}
}
