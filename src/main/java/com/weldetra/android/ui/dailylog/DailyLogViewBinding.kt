/*
 * Wraps the generated binding of the daily log activity as a ViewBinding whose root is the
 * activity's own root view, and re-exposes that layout's views under the property names the screen
 * code uses. The activity-level views are read once, when the wrapper is constructed, so they
 * always point at the same view objects as activityBinding. The per-item bindings start out null
 * and are filled in by whoever inflates each item layout, so one object carries both the fixed
 * screen views and whichever item views exist.
 */
package com.weldetra.android.ui.dailylog

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.weldetra.android.databinding.ActivityDailyLogBinding
import com.weldetra.android.databinding.DailyLogItemAlcoholBinding
import com.weldetra.android.databinding.DailyLogItemBbtBinding
import com.weldetra.android.databinding.DailyLogItemCmBinding
import com.weldetra.android.databinding.DailyLogItemCpBinding
import com.weldetra.android.databinding.DailyLogItemErectionBinding
import com.weldetra.android.databinding.DailyLogItemExerciseBinding
import com.weldetra.android.databinding.DailyLogItemFeverBinding
import com.weldetra.android.databinding.DailyLogItemHeatSourceBinding
import com.weldetra.android.databinding.DailyLogItemInseminationBinding
import com.weldetra.android.databinding.DailyLogItemMasturbationBinding
import com.weldetra.android.databinding.DailyLogItemMedicationBinding
import com.weldetra.android.databinding.DailyLogItemMeditationBinding
import com.weldetra.android.databinding.DailyLogItemMoodBinding
import com.weldetra.android.databinding.DailyLogItemNoteBinding
import com.weldetra.android.databinding.DailyLogItemOvulationTestBinding
import com.weldetra.android.databinding.DailyLogItemPregnancyTestBinding
import com.weldetra.android.databinding.DailyLogItemSexBinding
import com.weldetra.android.databinding.DailyLogItemSleepBinding
import com.weldetra.android.databinding.DailyLogItemSmokeBinding
import com.weldetra.android.databinding.DailyLogItemSpotBinding
import com.weldetra.android.databinding.DailyLogItemStressBinding
import com.weldetra.android.databinding.DailyLogItemSymptomBinding
import com.weldetra.android.databinding.DailyLogItemWeightBinding
import com.weldetra.android.ui.widget.calendarview.CalendarPopUpView

/**
 * Takes an already inflated ActivityDailyLogBinding and holds no state beyond the references read
 * from it and the item bindings assigned later.
 */
class DailyLogViewBinding constructor(
    val activityBinding: ActivityDailyLogBinding
) : ViewBinding {


    /**
     * Delegates to the wrapped binding, so callers that need the ViewBinding root get the
     * activity's root view and not a separate hierarchy.
     */
    override fun getRoot(): View {
        return activityBinding.root
    }

    /**
     * These initializers run in declaration order during construction and copy each field of the
     * generated binding once. The declared types must match the view classes in the layout, so
     * changing a view's type there breaks compilation here rather than at runtime.
     */
    val calendarPopUpView: CalendarPopUpView = activityBinding.calendarContainer
    val customizeButton: ImageView = activityBinding.customizeButton
    val datePickerMask: View = activityBinding.datePickerMask
    /**
     * Several properties carry different names from their binding fields, such as exploreMore,
     * hiddenHint and todayLogReminder, so a search for one name will not find the other.
     */
    val exploreMoreView: TextView = activityBinding.exploreMore
    val datePickSection: LinearLayout = activityBinding.datePickSection
    val hiddenHintView: LinearLayout = activityBinding.hiddenHint
    val loadingView: View = activityBinding.loadingView
    val logItemContainer: LinearLayout = activityBinding.logItemContainer
    val saveButton: Button = activityBinding.saveButton
    val scrollView: ScrollView = activityBinding.scrollView
    val titleTextView: TextView = activityBinding.titleTextView
    val todayLogReminderView: TextView = activityBinding.todayLogReminder
    val toolbar: Toolbar = activityBinding.toolbar
    val tooltipsChangeDateView: View = activityBinding.tooltipsChangeDateView
    val btnPreday: ImageView = activityBinding.btnPreday
    val btnNextday: ImageView = activityBinding.btnNextday

    /**
     * Each item binding is set later, once its item layout is inflated; it stays null for items
     * the screen does not show.
     */
    var cpBinding: DailyLogItemCpBinding? = null
    /**
     * Being plain mutable properties with no setter logic, any code holding this wrapper can
     * replace or clear them, so each read needs a null check.
     */
    var cmBinding: DailyLogItemCmBinding? = null
    var bbtBinding: DailyLogItemBbtBinding? = null
    var weightBinding: DailyLogItemWeightBinding? = null
    var spotBinding: DailyLogItemSpotBinding? = null
    var ovulationTestBinding: DailyLogItemOvulationTestBinding? = null
    var meditationBinding: DailyLogItemMeditationBinding? = null
    var moodBinding: DailyLogItemMoodBinding? = null
    var erectionBinding: DailyLogItemErectionBinding? = null
    var sleepBinding: DailyLogItemSleepBinding? = null
    var inseminationBinding: DailyLogItemInseminationBinding? = null
    var exerciseBinding: DailyLogItemExerciseBinding? = null
    var feverBinding: DailyLogItemFeverBinding? = null
    var medicationBinding: DailyLogItemMedicationBinding? = null
    var noteBinding: DailyLogItemNoteBinding? = null
    var alcoholBinding: DailyLogItemAlcoholBinding? = null
    var stressBinding: DailyLogItemStressBinding? = null
    var smokeBinding: DailyLogItemSmokeBinding? = null
    var masturbationBinding: DailyLogItemMasturbationBinding? = null
    var symptomBinding: DailyLogItemSymptomBinding? = null
    var sexBinding: DailyLogItemSexBinding? = null
    var pregnancyTestBinding: DailyLogItemPregnancyTestBinding? = null
    var heatSourceBinding: DailyLogItemHeatSourceBinding? = null

}
