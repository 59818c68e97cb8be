/*
 * Keeps a data binding for a layout whose root is a Space and that declares no variables or
 * observed fields, so the binding only tracks whether a rebind is pending. dirtyFlags is the
 * shared state: the constructor and invalidateAll set it to 1 and call requestRebind,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class ChartOverlayShareGroupFooterBindingImpl extends ChartOverlayShareGroupFooterBinding {
  public long dirtyFlags = -1L;

  public ChartOverlayShareGroupFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // One slot is mapped, with no include or ID tables, so bindings[0] is the root Space.
    Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
    ((Space) bindings[0]).setTag(null);
    // Tagging the root with this binding lets code holding only the view look the binding up
    // again.
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
        // Starts dirty so the first binding pass runs once; requestRebind() then requests it.
        dirtyFlags = 1l;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
        return false;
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
