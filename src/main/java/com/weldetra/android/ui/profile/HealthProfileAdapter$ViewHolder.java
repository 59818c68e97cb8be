/*
 * Row holder for HealthProfileAdapter that keeps a content row's title and value views, stored as
 * the row view's tag so the row can be reused.
 */
package com.weldetra.android.ui.profile;

import android.widget.TextView;

class HealthProfileAdapter$ViewHolder {
    public TextView title;
    public TextView value;

    final com.weldetra.android.ui.profile.HealthProfileAdapter adapter;


    HealthProfileAdapter$ViewHolder(com.weldetra.android.ui.profile.HealthProfileAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
