/*
 * Runs one deferred UI step, chosen by kind, on a target whose type must match that kind or the
 * cast throws ClassCastException. SignInActivity posts kind 2 to unlock its sign-in button and
 * kind 3 to focus a field. Kinds 0 and 1 open WelcomeAActivity once, and any other kind reports an
 * I/O error on a UrlDecoderActivity.
 */
package com.weldetra.android.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.ui.welcome.WelcomeAActivity;

public final class DelayedAction implements Runnable {


    public final Object target;

    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case must end in break, or the next case would run with the same target cast to the
        // wrong type.
        switch (kind) {

            case 0: {
                RootActivity.CheckSignInStateTask task = (RootActivity.CheckSignInStateTask) target;
                Intent intent = new Intent(task.getRootActivity(), WelcomeAActivity.class);
                task.getRootActivity().startActivityOnce(intent);
            }
            break;
            case 1: {
                ((RootActivity) target).startActivityOnce(new Intent(((RootActivity) target), WelcomeAActivity.class));
            }
            break;
            case 2: {
                ((SignInActivity) target).signInBtn.setClickable(true);
            }
            break;
            case 3: {
                ((View) target).requestFocusFromTouch();
            }
            break;
            // Any kind outside 0–3 lands here, so an unknown kind needs a UrlDecoderActivity
            // target.
            default:
                ((UrlDecoderActivity) target).showMessageRes(R.string.io_error, Toast.LENGTH_SHORT);
                ((UrlDecoderActivity) target).finish();
        }
    }
}
