/*
 * Tap handler for the profile picture. It opens PreviewActivity for the URL captured when the
 * listener was made, then logs the tap with the profile author's id.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.view.View;
import com.weldetra.android.prime.community.ui.PreviewActivity;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;

class UserProfileImageClickListener extends OnSingleClickListener {
    final UserProfile profile;
    final String url;
    
    UserProfileImageClickListener(final UserProfile profile, final String url) {
        this.profile = profile;
        this.url = url;
    }
    
    /**
     * Opens the full-size profile image for the URL captured when the views were populated.
     */
    @Override
    public final void onSingleClick(View v) {
        this.profile.startActivity(PreviewActivity.createIntent(this.profile, this.url));
        // Runs after the preview starts and reads profile.author at tap time, so the author must
        // be set by then.
        this.profile.communityLog.logTopicLike(this.profile.author.getId());
    }
}
