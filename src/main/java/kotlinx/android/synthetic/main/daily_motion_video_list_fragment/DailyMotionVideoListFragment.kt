// Stands in for the view properties the removed Kotlin Android Extensions plugin generated for
// layout daily_motion_video_list_fragment (import
// kotlinx.android.synthetic.main.daily_motion_video_list_fragment.*): each one looks its view up by
// id in the fragment's view, as the plugin did.
@file:JvmName("DailyMotionVideoListFragmentKt")

package kotlinx.android.synthetic.main.daily_motion_video_list_fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weldetra.android.R

val Fragment.swipeLayout: SwipeRefreshLayout
  get() = requireView().findViewById(R.id.swipeLayout)

val Fragment.recyclerView: RecyclerView
  get() = requireView().findViewById(R.id.recyclerView)

val Fragment.loadingProgressBar: ProgressBar
  get() = requireView().findViewById(R.id.loadingProgressBar)

val Fragment.commentsBottomSheet: FrameLayout
  get() = requireView().findViewById(R.id.commentsBottomSheet)

val Fragment.containerRNComments: FrameLayout
  get() = requireView().findViewById(R.id.containerRNComments)

val Fragment.containerWriteComments: View
  get() = requireView().findViewById(R.id.containerWriteComments)

val Fragment.buttonWriteComments: View
  get() = requireView().findViewById(R.id.buttonWriteComments)
