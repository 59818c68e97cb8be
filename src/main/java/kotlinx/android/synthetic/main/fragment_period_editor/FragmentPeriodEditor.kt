// Stands in for the view properties the removed Kotlin Android Extensions plugin generated for
// layout fragment_period_editor (import kotlinx.android.synthetic.main.fragment_period_editor.*):
// each one looks its view up by id in the fragment's view, as the plugin did.
@file:JvmName("FragmentPeriodEditorKt")

package kotlinx.android.synthetic.main.fragment_period_editor

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R
import com.weldetra.android.ui.widget.CircularRevealView

val Fragment.recyclerView: RecyclerView
  get() = requireView().findViewById(R.id.recyclerView)

val Fragment.toolLayout: LinearLayout
  get() = requireView().findViewById(R.id.toolLayout)

val Fragment.saveButton: TextView
  get() = requireView().findViewById(R.id.saveButton)

val Fragment.editPeriodButton: TextView
  get() = requireView().findViewById(R.id.editPeriodButton)

val Fragment.backToTodayView: TextView
  get() = requireView().findViewById(R.id.backToTodayView)

val Fragment.fabContainer: LinearLayout
  get() = requireView().findViewById(R.id.fabContainer)

val Fragment.caButton: TextView
  get() = requireView().findViewById(R.id.caButton)

val Fragment.bottomSheetCycleAnalysis: FrameLayout
  get() = requireView().findViewById(R.id.bottomSheetCycleAnalysis)

val Fragment.tutorialView: CircularRevealView
  get() = requireView().findViewById(R.id.tutorialView)
