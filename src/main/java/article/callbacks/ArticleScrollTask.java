package article.callbacks;

import com.weldetra.android.prime.healthlib.GlowArticleActivity;

public final class ArticleScrollTask implements Runnable {
    public final GlowArticleActivity activity;

    @Override
    public final void run() {
        // Scrolls down 300 px, so the references just expanded come into view.
        this.activity.scrollView.smoothScrollBy(0, 300);
    }

    public ArticleScrollTask(GlowArticleActivity glowArticleActivity) {
        this.activity = glowArticleActivity;
    }
}
