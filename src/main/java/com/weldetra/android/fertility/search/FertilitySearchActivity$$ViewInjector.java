/*
 * Copies the views with ids delete_button, keyword_input and list from the inflated source into
 * the activity's public fields, and clears those fields again on reset.
 */
package com.weldetra.android.fertility.search;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class FertilitySearchActivity$$ViewInjector<T extends FertilitySearchActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.clearTextButton = (View) finder.findRequiredView(source, R.id.delete_button, "field 'clearTextButton'");
        target.keywordInput = (AutoCompleteTextView) (View) finder.findRequiredView(source, R.id.keyword_input, "field 'keywordInput'");
        target.list = (RecyclerView) (View) finder.findRequiredView(source, R.id.list, "field 'list'");
    }
    
    /**
     * Nulls each bound field so the activity keeps no references to its views after reset.
     */
    @Override
    public void reset(T target) {
        target.clearTextButton = null;
        target.keywordInput = null;
        target.list = null;
    }
}
