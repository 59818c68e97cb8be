/*
 * Acts as the clickable title span of a notification that has a link. A click asks LinkDispatcher
 * to build an intent for the link and starts it from the title view's context.
 */
package com.weldetra.android.ui.gg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weldetra.android.link.LinkDispatcher;

class NotificationFragmentViewHolderLinkSpan extends ClickableSpan {
    final Context context;
    final String link;
    final NotificationFragment$ViewHolder holder;

    NotificationFragmentViewHolderLinkSpan(NotificationFragment$ViewHolder holder, Context context, String link) {
        this.holder = holder;
        this.context = context;
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        // The link string is parsed as a Uri, and the intent comes from LinkDispatcher, not from a
        // plain ACTION_VIEW intent.
        Intent intent = LinkDispatcher.createLinkIntentWithLog(this.context, Uri.parse(this.link), true, null);
        this.context.startActivity(intent);
    }
}
