package article.callbacks;

import com.weldetra.android.prime.healthlib.GlowArticleActivity;

public final class ArticleScrollTask implements Runnable {
    public final GlowArticleActivity activity;

    @Override
    public final void run() {
        // Scrolls back to the top over 300 ms.
        this.activity.scrollView.z(0, 300);
    }

    public ArticleScrollTask(GlowArticleActivity glowArticleActivity) {
        this.activity = glowArticleActivity;
    }
}
