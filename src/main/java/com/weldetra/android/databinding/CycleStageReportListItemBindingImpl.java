/*
 * Concrete binding for the report list item. The static table maps each view ID in the layout to a
 * slot, mapBindings fills a six-slot array from the view tree, and the constructor hands those
 * slots to the parent's fields. With no variables, executeBindings has nothing to set, and
 * dirtyFlags only records whether a rebind is pending.
 */
package com.weldetra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldetra.android.R;

public class CycleStageReportListItemBindingImpl extends CycleStageReportListItemBinding  {

    /**
     * Slot 0 holds the root CardView; for example R.id.labelNew maps to 5, and bindings[5] becomes
     * labelNewText.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.entryArrow, 4);
        sViewsWithIds.put(R.id.labelNew, 5);
    }

    public long dirtyFlags = -1L;
    public CycleStageReportListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Length 6 covers the root at index 0 plus the five slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private CycleStageReportListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order (container, labelNew, subtitle, title),
        // which is slots 1, 5, 3 and 2.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        ImageView entryArrow = (ImageView) bindings[4];
        ((CardView) bindings[0]).setTag(null);
        // Tagging the root with this binding lets lookups that start from the view return this
        // instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
