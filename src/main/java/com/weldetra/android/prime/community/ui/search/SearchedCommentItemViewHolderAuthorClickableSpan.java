/*
 * Built for one comment with the activity and author it needs, then attached to the comment's
 * text; ClickableSpan clicks reach onClick only when the TextView uses a movement method such as
 * LinkMovementMethod.
 */
package com.weldetra.android.prime.community.ui.search;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.ui.profile.ProfileDispatchActivity;

/**
 * Clickable author name that opens the author's profile with source "forum_search".
 */
public class SearchedCommentItemViewHolderAuthorClickableSpan extends ClickableSpan {
        final SearchedCommentItemViewHolder holder;
        final Activity activity;
        final Author author;

        public SearchedCommentItemViewHolderAuthorClickableSpan(final SearchedCommentItemViewHolder holder, final Activity activity, final Author author) {
            super();
            this.holder = holder;
            this.activity = activity;
            this.author = author;
        }

        @Override
        public void onClick(View textView) {
            // The clicked view argument is ignored; the activity stored at construction is the
            // launch context.
            ProfileDispatchActivity.start(SearchedCommentItemViewHolderAuthorClickableSpan.this.activity, SearchedCommentItemViewHolderAuthorClickableSpan.this.author,
                    "forum_search");
        }

        @Override
        public void updateDrawState(TextPaint ds) {// 去除链接下划线
            // Super is not called, so ClickableSpan's default link color is not applied either,
            // and the name keeps the TextView's own paint color.
            ds.setUnderlineText(false);
        }
    }
