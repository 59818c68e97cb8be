/*
 * Binds each Notification to a list row. It reuses a ViewHolder that is stored in the view's tag.
 * The title becomes a clickable link when the item has one, and the body text is rendered from
 * markdown to HTML. The info line holds the relative date, followed by a clickable dismiss action
 * for every item except the welcome one. The two spans connect a row to
 * NotificationFragmentViewHolderLinkSpan and to NotificationFragmentViewHolderDismissSpan.
 */
package com.weldetra.android.ui.gg;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.github.rjeschke.txtmark.Processor;
import com.weldetra.android.R;
import com.weldetra.android.db.Notification;
import com.weldetra.android.prime.community.ui.IdentifiableListAdapter;
import com.weldetra.android.prime.utils.HtmlUtil;

import java.io.IOException;

class NotificationFragment$NotificationAdapter extends IdentifiableListAdapter<Notification> {
    final NotificationFragment fragment;

    NotificationFragment$NotificationAdapter(NotificationFragment fragment, Context context) {
        super(context, 2130903255);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        NotificationFragment$ViewHolder holder;
        // The superclass returned the recycled view, so that view already carries a holder in its
        // tag. A freshly inflated view needs a new holder, which finds its child views.
        if (view == convertView) {
            holder = (NotificationFragment$ViewHolder) view.getTag();
        } else {
            holder = new NotificationFragment$ViewHolder(this.fragment, (ViewGroup) view);
            view.setTag(holder);
        }
        Notification item = getItem(position);
        final String title = item.getTitle();
        final String link = item.getLink();
        // An empty or null link shows the title as plain text with no span.
        if (TextUtils.isEmpty(link)) {
            holder.titleView.setText(title);
        } else {
            final Context context = holder.titleView.getContext();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(title);
            // The span covers exactly the title characters.
            ssb.setSpan(new NotificationFragmentViewHolderLinkSpan(holder, context, link), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.titleView.setText(ssb);
            // The TextView passes touches to a clickable span only when a movement method is set.
            holder.titleView.setMovementMethod(HtmlUtil.MOVEMENT_METHOD);
        }
        String content = item.getText();
        String htmlContent;
        try {
            // The fragment's shared markdown processor turns the text into HTML, and Html.fromHtml
            // turns that HTML into styled text.
            htmlContent = holder.fragment.markdownProcessor.process(content);
            holder.content.setText(Html.fromHtml(htmlContent));
        } catch (IOException e) {
            // If markdown processing throws, the raw text is shown instead.
            holder.content.setText(content);
        }
        String relativeDate = item.getRelativeCreatedTime();
        SpannableStringBuilder ssb = new SpannableStringBuilder(relativeDate);
        // Welcome items get no dismiss action. For the others, if relativeDate is 11 characters
        // long, the ", " separator makes start 13, and the span runs from 13 to the end of the
        // dismiss label.
        if (!item.isWelcome()) {
            ssb.append(", ");
            int start = ssb.length();
            ssb.append(holder.fragment.getString(R.string.gg_dismiss));
            // The adapter position is kept in the span so the click removes that index from the
            // items.
            ssb.setSpan(new NotificationFragmentViewHolderDismissSpan(holder, position, item), start, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        holder.infoView.setText(ssb);
        holder.infoView.setMovementMethod(HtmlUtil.MOVEMENT_METHOD);
        // A dismiss click disables infoView, so a recycled view has to be enabled again here.
        holder.infoView.setEnabled(true);
        return view;
    }
}
