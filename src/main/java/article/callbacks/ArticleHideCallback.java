/*
 * Hides an article screen's loading view when an RxJava Action0 fires. Type 0 casts the held
 * activity to GlowArticleActivity, and any other type casts it to GlowArticleHomeActivity.
 */
package article.callbacks;

import android.view.View;

import com.weldetra.android.prime.healthlib.GlowArticleActivity;
import com.weldetra.android.prime.healthlib.GlowArticleHomeActivity;
import com.weldetra.android.trion.base.BaseActivity;

import rx.functions.Action0;

public final class ArticleHideCallback implements Action0 {
    // selects which activity's loading view is hidden
    public final int type;
    public final BaseActivity activity;

    @Override
    public final void call() {
        switch (this.type) {
            case 0:
                ((GlowArticleActivity) this.activity).loadingView.setVisibility(View.GONE);
                return;
            // The type must match the activity passed in; a mismatch throws ClassCastException
            // when the action runs.
            default:
                ((GlowArticleHomeActivity) this.activity).loadingView.setVisibility(View.GONE);
        }
    }

    public ArticleHideCallback(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }
}
