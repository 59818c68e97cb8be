package com.weldetra.android.ui.widget.appwidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Serves the rows of a hot topic widget's list: one HotTopicListRemoteViewsFactory per widget,
 * whose id the intent carries.
 */
public class ListWidgetService extends RemoteViewsService {

  @Override public RemoteViewsFactory onGetViewFactory(Intent intent) {
    return new HotTopicListRemoteViewsFactory(getApplicationContext(), intent);
  }
}
