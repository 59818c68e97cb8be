/*
 * Copies four dependencies into an InvitePartnerDialogFragment: a UserManager, a Train, a
 * PeriodManager and a UserService. create wraps the four providers in a new injector. Each
 * injectMembers call reads every provider once and stores the results directly in the fragment's
 * fields, so those fields must be visible from this package.
 */
package com.weldetra.android.ui.partner;

import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitePartnerDialogFragment_MembersInjector implements MembersInjector<InvitePartnerDialogFragment> {
	private final Provider<UserManager> userManager;
	private final Provider<Train> train;
	private final Provider<PeriodManager> periodManager;
	private final Provider<UserService> userService;

	@Override
	public final void injectMembers(InvitePartnerDialogFragment instance) {
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// Fields are filled in the order userManager, train, periodManager, userService. If one
		// provider throws, the fields before it stay set and the ones after it are left untouched.
		instance.userManager = userManager.get();
		instance.train = train.get();
		instance.periodManager = periodManager.get();
		instance.userService = userService.get();
	}

	private InvitePartnerDialogFragment_MembersInjector(Provider<UserManager> userManager, Provider<Train> train, Provider<PeriodManager> periodManager, Provider<UserService> userService) {
		assert userManager != null;
		this.userManager = userManager;assert train != null;
		this.train = train;assert periodManager != null;
		this.periodManager = periodManager;assert userService != null;
		this.userService = userService;}

	public static MembersInjector<InvitePartnerDialogFragment> create(Provider<UserManager> userManager, Provider<Train> train, Provider<PeriodManager> periodManager, Provider<UserService> userService) {
		return new InvitePartnerDialogFragment_MembersInjector(userManager, train, periodManager, userService);
	}
}
