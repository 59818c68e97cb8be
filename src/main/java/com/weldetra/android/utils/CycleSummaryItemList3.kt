package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.roomdb.entity.DailyLog

class CycleSummaryItemList3(val titleRes: Int) : (DailyLog, Context) -> String {

  override fun invoke(log: DailyLog, context: Context) = context.getString(titleRes)
}
