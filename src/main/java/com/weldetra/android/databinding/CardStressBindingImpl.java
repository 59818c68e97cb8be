/*
 * Concrete binding for R.layout.card_stress that maps the inflated tree into a 40-slot array and
 * feeds the base constructor. Views are located through sViewsWithIds, which gives each layout id
 * a slot from 2 to 39. Slots 0 and 1 have no id entry and are cast to CardView and
 * ConstraintLayout. Two private helpers turn included layouts into nested bindings; they tolerate
 * an absent include but reject one with missing children. The layout has no variables and no
 * observable fields, so the dirty flags only record whether the initial pass has run.
 */
package com.weldetra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;
import com.weldetra.android.ui.insightv2.chart.BarChart;
import com.weldetra.android.ui.insightv2.chart.StressCalendarView;
import com.weldetra.android.ui.widget.BigNumberTextView;
import com.weldetra.android.ui.widget.EnableHorizontalScrollView;
import com.weldetra.android.ui.widget.compose.EmptyHint;
import com.weldetra.android.ui.widget.compose.UnlockOffBtnMask;

public class CardStressBindingImpl extends CardStressBinding  {

    /**
     * The key is a view id and the value is its slot in the bindings array. mapBindings puts the
     * view carrying that id into the slot; for example, R.id.cardName lands in slot 8 and becomes
     * the cardName field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.healthTip, 2);
        sViewsWithIds.put(R.id.stressBarChartCard, 3);
        sViewsWithIds.put(R.id.containerMeditation, 4);
        sViewsWithIds.put(R.id.tvEmpty, 5);
        sViewsWithIds.put(R.id.cardTitle, 6);
        sViewsWithIds.put(R.id.cardIcon, 7);
        sViewsWithIds.put(R.id.cardName, 8);
        sViewsWithIds.put(R.id.viewUserBg, 9);
        sViewsWithIds.put(R.id.viewAddBgOuter, 10);
        sViewsWithIds.put(R.id.viewAddBgInsider, 11);
        sViewsWithIds.put(R.id.ivAdd, 12);
        sViewsWithIds.put(R.id.groupNoStatus, 13);
        sViewsWithIds.put(R.id.sdvUserStatus, 14);
        sViewsWithIds.put(R.id.tvDate, 15);
        sViewsWithIds.put(R.id.viewLogBg, 16);
        sViewsWithIds.put(R.id.tvTimesLow, 17);
        sViewsWithIds.put(R.id.tvTimeUnit, 18);
        sViewsWithIds.put(R.id.tvLoggedStress, 19);
        sViewsWithIds.put(R.id.tvStressCard, 20);
        sViewsWithIds.put(R.id.tvStressTime, 21);
        sViewsWithIds.put(R.id.emptyHint, 22);
        sViewsWithIds.put(R.id.hsv, 23);
        sViewsWithIds.put(R.id.scv1, 24);
        sViewsWithIds.put(R.id.scv2, 25);
        sViewsWithIds.put(R.id.scv3, 26);
        sViewsWithIds.put(R.id.scv4, 27);
        sViewsWithIds.put(R.id.scv5, 28);
        sViewsWithIds.put(R.id.scv6, 29);
        sViewsWithIds.put(R.id.lock, 30);
        sViewsWithIds.put(R.id.sampleStressBarChart, 31);
        sViewsWithIds.put(R.id.llToday, 32);
        sViewsWithIds.put(R.id.llNoStress, 33);
        sViewsWithIds.put(R.id.llLight, 34);
        sViewsWithIds.put(R.id.llMedium, 35);
        sViewsWithIds.put(R.id.tvMedium, 36);
        sViewsWithIds.put(R.id.llHigh, 37);
        sViewsWithIds.put(R.id.llPeriod, 38);
        sViewsWithIds.put(R.id.llFertile, 39);
    }

    /**
     * Bit 0x1 marks a pending full rebind. The value starts at -1 (all bits set) until the
     * constructor narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public CardStressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The mapping runs inside this delegating call because Java requires the super call to
        // come first, and the base constructor already needs the mapped views. 40 is the slot
        // count, one past the highest index, 39.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }
    /**
     * Each argument reads the slot assigned in sViewsWithIds; for example, slot 17 holds
     * tvTimesLow and becomes timesLowText. A view absent from the layout leaves its slot null, so
     * its field is null.
     */
    private CardStressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[8]
            , bindMeditation((View) bindings[4])
            , (EmptyHint) bindings[22]
            , (Group) bindings[13]
            , bindings[2] != null ? CardHealthTipBinding.bind((View) bindings[2]) : null
            , (EnableHorizontalScrollView) bindings[23]
            , (UnlockOffBtnMask) bindings[30]
            , (BarChart) bindings[31]
            , (StressCalendarView) bindings[24]
            , (StressCalendarView) bindings[25]
            , (StressCalendarView) bindings[26]
            , (StressCalendarView) bindings[27]
            , (StressCalendarView) bindings[28]
            , (StressCalendarView) bindings[29]
            , (ImageView) bindings[14]
            , bindCycleBuddiesStress((View) bindings[3])
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[19]
            , (TextView) bindings[36]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[18]
            , (BigNumberTextView) bindings[17]
            , (View) bindings[11]
            , (View) bindings[10]
            , (View) bindings[16]
            , (View) bindings[9]
            );
        ((CardView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Tags the root with this binding under the data-binding id, so the library can return
        // this object for the root view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The flags are read and written under the instance lock, as in executeBindings,
        // hasPendingBindings and invalidateAll.
        synchronized(this) {
                // Sets one bit so that the requestRebind() call right after it runs a first binding pass.
                mDirtyFlags = 0x1L;
        }
        // Schedules the first executeBindings pass; with no variables, that pass only clears the
        // dirty flags.
        requestRebind();
    }

    // Binds the optional meditation include; a missing child view aborts with its resource name.
    private static CardStressMeditationBinding bindMeditation(View meditationRoot) {
        // A layout without the meditation include yields a null slot, so the field becomes null
        // rather than an error.
        if (meditationRoot == null) {
            return null;
        }
        // Seven children are checked in a fixed order, and id records the current one so the throw
        // names it. If icPlay and meditationBgView exist but meditationFreeLabel does not, the
        // message names meditationFreeLabel.
        int id;
        missingId: {
            id = R.id.icPlay;
            ImageView icPlay = ViewBindings.findChildViewById(meditationRoot, id);
            if (icPlay == null) {
                break missingId;
            }

            id = R.id.meditationBgView;
            View meditationBgView = ViewBindings.findChildViewById(meditationRoot, id);
            if (meditationBgView == null) {
                break missingId;
            }

            id = R.id.meditationFreeLabel;
            TextView meditationFreeLabel = ViewBindings.findChildViewById(meditationRoot, id);
            if (meditationFreeLabel == null) {
                break missingId;
            }

            id = R.id.meditationPackageNameView;
            TextView meditationPackageNameView = ViewBindings.findChildViewById(meditationRoot, id);
            if (meditationPackageNameView == null) {
                break missingId;
            }

            id = R.id.meditationSessionCard;
            ConstraintLayout meditationSessionCard = ViewBindings.findChildViewById(meditationRoot, id);
            if (meditationSessionCard == null) {
                break missingId;
            }

            id = R.id.meditationSessionCountView;
            TextView meditationSessionCountView = ViewBindings.findChildViewById(meditationRoot, id);
            if (meditationSessionCountView == null) {
                break missingId;
            }

            id = R.id.meditationSessionNameView;
            TextView meditationSessionNameView = ViewBindings.findChildViewById(meditationRoot, id);
            if (meditationSessionNameView == null) {
                break missingId;
            }

            // The include root must be a LinearLayoutCompat, or this cast throws
            // ClassCastException.
            return new CardStressMeditationBinding((LinearLayoutCompat) meditationRoot, icPlay,
                    meditationBgView, meditationFreeLabel, meditationPackageNameView, meditationSessionCard,
                    meditationSessionCountView, meditationSessionNameView);
        }
        String missingId = meditationRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Binds the optional stress bar chart include; a missing child view aborts with its resource name.
    private static CardCycleBuddiesStressBinding bindCycleBuddiesStress(View chartRoot) {
        // Same contract as bindMeditation: an absent include gives null, and a present include
        // must have all seven children.
        if (chartRoot == null) {
            return null;
        }
        int id;
        missingId: {
            id = R.id.cycleBuddiesChartName;
            TextView cycleBuddiesChartName = ViewBindings.findChildViewById(chartRoot, id);
            if (cycleBuddiesChartName == null) {
                break missingId;
            }

            id = R.id.cycleBuddiesChartSubName;
            TextView cycleBuddiesChartSubName = ViewBindings.findChildViewById(chartRoot, id);
            if (cycleBuddiesChartSubName == null) {
                break missingId;
            }

            id = R.id.emptyHintCycle;
            EmptyHint emptyHintCycle = ViewBindings.findChildViewById(chartRoot, id);
            if (emptyHintCycle == null) {
                break missingId;
            }

            id = R.id.leakStressData;
            TextView leakStressData = ViewBindings.findChildViewById(chartRoot, id);
            if (leakStressData == null) {
                break missingId;
            }

            id = R.id.sampleOverlayStressBarChart;
            TextView sampleOverlayStressBarChart = ViewBindings.findChildViewById(chartRoot, id);
            if (sampleOverlayStressBarChart == null) {
                break missingId;
            }

            id = R.id.stressBarChart;
            // The generic result of findChildViewById is cast to the declared type at assignment,
            // so a view of another type with this id throws ClassCastException.
            BarChart stressBarChart = ViewBindings.findChildViewById(chartRoot, id);
            if (stressBarChart == null) {
                break missingId;
            }

            id = R.id.stressBarChartLock;
            UnlockOffBtnMask stressBarChartLock = ViewBindings.findChildViewById(chartRoot, id);
            if (stressBarChartLock == null) {
                break missingId;
            }

            // The root of this include must be a CardView.
            return new CardCycleBuddiesStressBinding((CardView) chartRoot, cycleBuddiesChartName,
                    cycleBuddiesChartSubName, emptyHintCycle, leakStressData, sampleOverlayStressBarChart,
                    stressBarChart, stressBarChartLock);
        }
        String missingId = chartRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so executing only clears the flags, and hasPendingBindings
        // then reports false.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or invalidateAll until the next executeBindings clears
        // the flags.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the full-rebind bit again before scheduling, so hasPendingBindings reports true
            // until the pass runs.
            mDirtyFlags = 0x1L;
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
        // LOCAL_FIELD_COUNT is zero, so no observable field is registered and no change triggers a
        // rebind.
        return false;
    }
}
