/*
 * Lets a caller open the shortcuts bottom sheet with a list of logs and a source tag, and receive
 * the daily log it creates.
 */
package com.weldetra.android.ui.homeredesign.shortcuts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.weldetra.android.data.LogConstants.Log
import com.weldetra.android.roomdb.entity.DailyLog

class CreateLogContract(val source: String)
    : ActivityResultContract<List<Log>, DailyLog?>() {

    override fun createIntent(context: Context, input: List<Log>): Intent {
        return BottomSheetShortcutsActivity.createIntent(context, input, source)
    }

    override fun parseResult(resultCode: Int, result: Intent?): DailyLog? {
        // Yields null on cancel or any other result code, and also when an OK result lacks the log
        // extra.
        return if (resultCode == Activity.RESULT_OK && result != null) {
            result.getParcelableExtra<DailyLog>("bottom.sheet.log.shortcuts.key.log.result")
        } else {
            null
        }
    }
}
