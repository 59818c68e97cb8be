/*
 * Gives a CongratsPregnantDialogFragment its userService, dbModel and statusChangeManager. create
 * captures the three providers once. Every injectMembers call asks each provider for a value and
 * writes it into the matching package-visible field.
 */
package com.weldetra.android.ui.pregnant;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.StatusChangeManager;
import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CongratsPregnantDialogFragment_MembersInjector implements MembersInjector<CongratsPregnantDialogFragment> {
	private final Provider<UserService> userService;
	private final Provider<DbModel> dbModel;
	private final Provider<StatusChangeManager> statusChangeManager;

	@Override
	public final void injectMembers(CongratsPregnantDialogFragment instance) {
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// Assignments happen in declaration order, so a provider that throws leaves the later
		// fields unset.
		instance.userService = userService.get();
		instance.dbModel = dbModel.get();
		instance.statusChangeManager = statusChangeManager.get();
	}

	private CongratsPregnantDialogFragment_MembersInjector(Provider<UserService> userService, Provider<DbModel> dbModel, Provider<StatusChangeManager> statusChangeManager) {
		assert userService != null;
		this.userService = userService;assert dbModel != null;
		this.dbModel = dbModel;assert statusChangeManager != null;
		this.statusChangeManager = statusChangeManager;}

	/**
	 * create is the only entry point, since the constructor is private.
	 */
	public static MembersInjector<CongratsPregnantDialogFragment> create(Provider<UserService> userService, Provider<DbModel> dbModel, Provider<StatusChangeManager> statusChangeManager) {
		return new CongratsPregnantDialogFragment_MembersInjector(userService, dbModel, statusChangeManager);
	}
}
