/*
 * Opens StatusChangeActivity with an intent built for App.EMMA. It is a plain View.OnClickListener
 * rather than a debounced one, so each tap reaches onClick.
 */
package com.weldetra.android.ui.profile;

import android.content.Intent;
import android.view.View;

import com.weldetra.android.prima.App;

class ProfileFragmentStatusChangeClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileFragmentStatusChangeClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = StatusChangeActivity.createIntent(fragment.activity, App.EMMA);
        fragment.startActivity(intent);
    }

}
