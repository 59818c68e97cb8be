/*
 * Fills the train and userService fields of a DisconnectPartnerDialogFragment from two providers.
 * The constructor is private, so create is the only way to build the injector. Each injectMembers
 * call then asks both providers for a value and stores the results in the fragment's fields.
 */
package com.weldetra.android.ui.partner;

import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisconnectPartnerDialogFragment_MembersInjector implements MembersInjector<DisconnectPartnerDialogFragment> {
	private final Provider<Train> train;
	private final Provider<UserService> userService;

	@Override
	public final void injectMembers(DisconnectPartnerDialogFragment instance) {
		// A null target is rejected before any provider is read.
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		instance.train = train.get();
		instance.userService = userService.get();
	}

	private DisconnectPartnerDialogFragment_MembersInjector(Provider<Train> train, Provider<UserService> userService) {
		assert train != null;
		this.train = train;assert userService != null;
		this.userService = userService;}

	public static MembersInjector<DisconnectPartnerDialogFragment> create(Provider<Train> train, Provider<UserService> userService) {
		return new DisconnectPartnerDialogFragment_MembersInjector(train, userService);
	}
}
