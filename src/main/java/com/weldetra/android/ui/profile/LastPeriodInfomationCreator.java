/*
 * Supplies one row of the missing-information dialog that shows the last period saved under the
 * keys pb0 and pl0, and lets the user change it. createView inflates the row, fills in its text
 * and wires a click that opens PeriodSelectorActivity with the stored values. The selector is
 * started through the owning fragment with request code 911, so that fragment receives the result.
 * Once the fragment has stored the picked values, it calls updateText to redraw the label.
 * isComplete reports whether a usable length has been stored.
 */
package com.weldetra.android.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;

public class LastPeriodInfomationCreator implements MissingInformationCreator {

    /**
     * The owning fragment starts the selector activity and supplies resources; its activity
     * becomes the context at construction, so the fragment must already be attached.
     */
    final Fragment fragment;
    final Context context;
    final UserPrefs prefs;
    private View rootView;
    TextView messageView;

    public LastPeriodInfomationCreator(Fragment fragment, UserPrefs prefs) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.prefs = prefs;
    }

    @Override
    public final View createView(ViewGroup root) {
        rootView = LayoutInflater.from(context)
            .inflate(2130969076, root, false);
        // messageView is only assigned here, so updateText must not run before createView.
        messageView = (TextView) rootView.findViewById(R.id.last_period_info);
        updateText();
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = PeriodSelectorActivity
                    .newIntent(context, SimpleDate.parse(prefs.getString("pb0", null)), prefs.getInt("pl0", -1));
                // Request code 911 is the one MakeUpInfoDialogFragment.onActivityResult checks
                // before it reads the selection.
                fragment.startActivityForResult(intent, 911);
            }
        });

        return rootView;
    }

    public final void updateText() {
        String lpb = prefs.getString("pb0", null);
        int lpl = prefs.getInt("pl0", -1);
        // A missing start date or a negative length clears the label instead of parsing anything.
        if (TextUtils.isEmpty(lpb) || lpl < 0) {
            messageView.setText(null);
        } else {
            SimpleDate periodStart = SimpleDate.parse(lpb);
            // The end is the start plus length days, and the shown count is length plus one: for a
            // length of 4, the end falls four days after the start and the quantity string gets 5.
            SimpleDate periodEnd = periodStart.addDays(lpl);
            Resources r = fragment.getResources();
            String duration = r.getQuantityString(2131755020, lpl + 1, lpl + 1);

            fragment.getResources().getString(2131296981,
                periodStart.formatForUi(context),
                periodEnd.formatForUi(context),
                duration);

            messageView.setText(fragment.getResources().getString(2131296981,
                periodStart.formatForUi(context),
                periodEnd.formatForUi(context),
                duration));
        }
    }

    @Override
    public final boolean isComplete() {
        int lastPeriodLength = prefs.getInt("pl0", -1);
        // The -1 default and a stored 0 both count as incomplete.
        return lastPeriodLength > 0;
    }

}
