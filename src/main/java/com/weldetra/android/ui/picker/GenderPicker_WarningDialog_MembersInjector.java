/*
 * Sets the userService field of GenderPicker's nested WarningDialog from a single provider. create
 * builds the injector around that provider. Each injectMembers call checks the target for null and
 * then stores whatever the provider returns.
 */
package com.weldetra.android.ui.picker;

import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenderPicker_WarningDialog_MembersInjector implements MembersInjector<GenderPicker.WarningDialog> {
	private final Provider<UserService> userService;

	@Override
	public final void injectMembers(GenderPicker.WarningDialog instance) {
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		instance.userService = userService.get();
	}

	private GenderPicker_WarningDialog_MembersInjector(Provider<UserService> userService) {
		assert userService != null;
		this.userService = userService;}

	public static MembersInjector<GenderPicker.WarningDialog> create(Provider<UserService> userService) {
		return new GenderPicker_WarningDialog_MembersInjector(userService);
	}
}
