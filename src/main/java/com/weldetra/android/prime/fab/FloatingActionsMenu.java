/*
 * Keeps one boolean, expanded, plus a list of the added buttons, and makes the visibility of the
 * listed buttons follow the flag. A tap on the toggle calls toggle, which calls expand or
 * collapse. Those change the flag, update each listed button through setButtonsVisible and then
 * notify the listener. The flag is written into SavedState when the view saves its state and read
 * back on restore, so the menu returns in the same open or closed state.
 */
package com.weldetra.android.prime.fab;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of action buttons above a main toggle button. Tapping the toggle expands the menu (shows
 * the buttons) or collapses it (hides them); the update listener hears of each change.
 */
public class FloatingActionsMenu extends LinearLayout {

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    public boolean expanded;
    /**
     * Holds only buttons added through addButton or createFab; the toggle is kept out of it, so
     * expand and collapse never hide the toggle.
     */
    final List<FloatingActionButton> mButtons = new ArrayList<>();
    final FloatingActionButton mAddButton;
    /**
     * May stay null; expand and collapse check for null before calling it.
     */
    OnFloatingActionsMenuUpdateListener mListener;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        // The toggle is created in code and added as the first and only child, so each later
        // button is inserted before it.
        mAddButton = new FloatingActionButton(context);
        mAddButton.setIcon(android.R.drawable.ic_input_add);
        mAddButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        addView(mAddButton);
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        mListener = listener;
    }

    /**
     * Adds a button above the toggle; it shows only while the menu is expanded.
     */
    public void addButton(FloatingActionButton button) {
        mButtons.add(button);
        // Matches the current state, so a button added while the menu is expanded shows at once.
        button.setVisibility(expanded ? VISIBLE : GONE);
        // Inserting at the toggle's index keeps the toggle last, at the bottom of the vertical
        // column, with the newest button just above it.
        addView(button, indexOfChild(mAddButton));
    }

    public void removeButton(FloatingActionButton button) {
        // A button that was never added leaves both the list and the layout unchanged.
        mButtons.remove(button);
        removeView(button);
    }

    /**
     * Builds a button with the given title string and icon and adds it to the menu.
     */
    public FloatingActionButton createFab(int titleRes, int iconRes) {
        FloatingActionButton fab = new FloatingActionButton(getContext());
        fab.setTitle(getContext().getString(titleRes));
        fab.setIcon(iconRes);
        addButton(fab);
        return fab;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        // Guarding on the current state means repeated calls fire the listener only once for each
        // real change.
        if (!expanded) {
            expanded = true;
            setButtonsVisible(true);
            if (mListener != null) {
                mListener.onMenuExpanded();
            }
        }
    }

    public void collapse() {
        if (expanded) {
            expanded = false;
            setButtonsVisible(false);
            if (mListener != null) {
                mListener.onMenuCollapsed();
            }
        }
    }

    /**
     * Buttons show and hide without animation here, so this is the same as collapse.
     */
    public void collapseImmediately() {
        collapse();
    }

    void setButtonsVisible(boolean visible) {
        for (FloatingActionButton button : mButtons) {
            button.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.expanded = expanded;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            expanded = savedState.expanded;
            // Restoring brings the button visibility into line with the flag but does not notify
            // the listener.
            setButtonsVisible(expanded);
            super.onRestoreInstanceState(savedState.getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    public static class SavedState extends BaseSavedState {
        public boolean expanded;

        public SavedState(Parcelable parcel) {
            super(parcel);
        }

        private SavedState(Parcel in) {
            super(in);
            // Must read in the order writeToParcel wrote: the superclass state first, then the
            // flag as 1 or 0.
            expanded = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(expanded ? 1 : 0);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild a SavedState from a parcel and to
         * create arrays of it.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
