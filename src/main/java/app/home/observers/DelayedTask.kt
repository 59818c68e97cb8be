/*
 * Runnable with two jobs chosen by kind: scrolling the analysis list to its first item, or
 * scheduling the periodic job tagged glow.LoadMfpDataJob when the "mfp" preference holds a value.
 */
package app.home.observers

import android.os.Process
import androidx.recyclerview.widget.LinearLayoutManager
import com.evernote.android.job.JobRequest
import com.weldetra.android.ui.home.AnalysisTabFragment
import com.weldetra.android.ui.home.MainActivity
import java.util.concurrent.TimeUnit

class DelayedTask(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as AnalysisTabFragment
                val binding = fragment.binding
                // The task runs after a delay, so the fragment's view may already be gone and its
                // binding null.
                if (binding != null) {
                    val layoutManager = binding.analysisList.layoutManager as LinearLayoutManager?
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(0, 0)
                    }
                }
            }
            else -> {
                val activity = target as MainActivity
                // Lowers the priority of whichever thread runs this task.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                if (activity.userPrefs.getString("mfp", null) != null) {
                    val builder = JobRequest.Builder("glow.LoadMfpDataJob")
                    builder.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    // Runs every six hours (the period is given in milliseconds).
                    builder.setPeriodic(TimeUnit.HOURS.toMillis(6L))
                    // Replaces a job already scheduled under the same tag instead of adding a
                    // second one.
                    builder.setUpdateCurrent(true)
                    builder.build().schedule()
                }
            }
        }
    }
}
