/*
 * Acts as the two RxJava callbacks of a hot-topics widget's list factory. Type 0 receives the
 * loaded Topic array, and any other type receives the load error. Both clear the factory's topics
 * and set the static firstLoad flag. Both end by telling the AppWidgetManager that widget_listview
 * data changed, so the list is rebuilt. Before that, an empty result or, for a logged-in user, a
 * failure partially updates the widget with widget_initial, hiding the loading bar and showing the
 * empty or error tip.
 */
package widget.callbacks;

import android.view.View;
import android.widget.RemoteViews;

import com.weldetra.android.R;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.ui.widget.appwidget.HotTopicListRemoteViewsFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import rx.functions.Action1;

import timber.log.Timber;

public final class HotTopicsCallback implements Action1 {
    // selects whether this instance handles loaded topics (0) or a load failure
    public final int type;
    public final HotTopicListRemoteViewsFactory factory;

    @Override
    public final void call(Object obj) {

        switch (this.type) {
            case 0:
                Topic[] loadedTopics = (Topic[]) obj;
                this.factory.clearTopics();
                // Arrays.asList gives a fixed-size view of the array; copying it into a new
                // ArrayList makes the topic list resizable and separate from the array.
                this.factory.topics = new ArrayList(Arrays.asList(loadedTopics));
                // firstLoad is static, so every factory instance sees this change.
                HotTopicListRemoteViewsFactory.firstLoad = true;
                // An empty result hides the loading bar and shows the empty tip; the partial update
                // keeps the widget's list and click intents.
                if (this.factory.topics.size() == 0) {
                    RemoteViews remoteViews = new RemoteViews(this.factory.context.getPackageName(), R.layout.widget_initial);
                    remoteViews.setViewVisibility(R.id.widget_loading_bar, View.GONE);
                    remoteViews.setViewVisibility(R.id.empty_content_tip, View.VISIBLE);
                    this.factory.appWidgetManager.partiallyUpdateAppWidget(this.factory.appWidgetId, remoteViews);
                }
                // This runs for empty and non-empty results alike, so the list is always told to
                // reload.
                this.factory.appWidgetManager.notifyAppWidgetViewDataChanged(this.factory.appWidgetId, R.id.widget_listview);
                return;
            default:
                Throwable error = (Throwable) obj;
                Objects.requireNonNull(this.factory);
                Timber.Forest.d("HotTopicListFactory");
                Timber.Forest.d("fail to connect to server", new Object[0]);
                this.factory.clearTopics();
                HotTopicListRemoteViewsFactory.firstLoad = true;
                // A logged-out user gets no error tip, only the list notification below. A new
                // GlowAccounts is built from the application context on each failure.
                if (new GlowAccounts(this.factory.context.getApplicationContext()).isLoggedIn()) {
                    RemoteViews remoteViews2 = new RemoteViews(this.factory.context.getPackageName(), R.layout.widget_initial);
                    remoteViews2.setViewVisibility(R.id.widget_loading_bar, View.GONE);
                    remoteViews2.setViewVisibility(R.id.error_tip, View.VISIBLE);
                    this.factory.appWidgetManager.partiallyUpdateAppWidget(this.factory.appWidgetId, remoteViews2);
                }
                // As with a successful load, the list is told to reload after the topics were
                // cleared.
                this.factory.appWidgetManager.notifyAppWidgetViewDataChanged(this.factory.appWidgetId, R.id.widget_listview);
        }
    }

    public HotTopicsCallback(HotTopicListRemoteViewsFactory hotTopicListRemoteViewsFactory, int i) {
        this.type = i;
        this.factory = hotTopicListRemoteViewsFactory;
    }
}
