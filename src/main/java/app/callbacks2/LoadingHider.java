/*
 * Rx action that hides the sign-in activity's loading view by setting it to GONE, so the view also
 * takes no layout space.
 */
package app.callbacks2;

import android.view.View;

import com.weldetra.android.ui.SignInActivity;

import rx.functions.Action0;

public final class LoadingHider implements Action0 {
    public final SignInActivity activity;

        public LoadingHider(SignInActivity signInActivity) {
            this.activity = signInActivity;
        }

        @Override
        public final void call() {
            this.activity.loadingView.setVisibility(View.GONE);
        }
}
