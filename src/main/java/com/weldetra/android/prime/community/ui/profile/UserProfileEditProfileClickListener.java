package com.weldetra.android.prime.community.ui.profile;

import android.view.View;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;

class UserProfileEditProfileClickListener extends OnSingleClickListener {
    final UserProfile profile;
    
    UserProfileEditProfileClickListener(final UserProfile profile) {
        this.profile = profile;
    }
    
    @Override
    public final void onSingleClick(View v) {
        // 800 is UserProfile.REQ_EDIT_PROFILE; onActivityResult only repopulates for that code.
        // The editor opens the signed-in user's own profile when given no user id (0).
        this.profile.startActivityForResult(
            ProfileEditorActivity.newIntent(this.profile, 0L, "forum profile"), 800);
    }
}
