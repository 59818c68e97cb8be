package com.weldetra.android.ui.editor

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.weldetra.android.R
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.log.Blaster

/**
 * Type 0 is a period row's delete button in the period list (host a PeriodListItemAdapter, item
 * its PeriodSummary): it asks first, and only the dialog's confirm button deletes. Type 1 is the
 * log recap's add-log button (host a BaseLogRecapFragment, item the shown date): it opens the
 * daily log for that date.
 */
class DayClickListener(
    private val host: Any,
    private val item: Any?,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = host as PeriodListItemAdapter
                val summary = item as PeriodListItemAdapter.PeriodSummary
                AlertDialog.Builder(adapter.context)
                    .setMessage(R.string.period_list_delete_confirm)
                    .setPositiveButton(R.string.period_list_delete, DeletePeriodListener(summary))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            else -> {
                val fragment = host as BaseLogRecapFragment
                val date = item as SimpleDate
                Blaster.logEventWithParam("button_click_add_logs", "page_source", "log_recap")
                fragment.startActivity(
                    DailyLogActivity.createIntent(fragment.requireContext(), "log_recap", date))
            }
        }
    }
}
