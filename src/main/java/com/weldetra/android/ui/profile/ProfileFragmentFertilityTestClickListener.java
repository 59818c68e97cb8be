/*
 * Guards the entry to fertility testing. When DeviceUtil reports the device as not ready, it shows
 * a long toast from a string resource; otherwise it starts FertilityTestingWorkupActivity.
 */
package com.weldetra.android.ui.profile;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity;
import com.weldetra.android.utils.DeviceUtil;

final class ProfileFragmentFertilityTestClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentFertilityTestClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    // The readiness check uses getActivity(), and nothing is opened when it fails.
    if (!DeviceUtil.isDeviceReady(fragment.getActivity())) {
      fragment.showMessageRes(2131297920, Toast.LENGTH_LONG);
    } else {
      Intent intent = new Intent(fragment.activity, FertilityTestingWorkupActivity.class);
      fragment.getActivity().startActivity(intent);
    }
  }
}
