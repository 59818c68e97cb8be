/*
 * Joins the log's notes with newlines. A null notes object or a null inner list yields an empty
 * string.
 */
package com.weldetra.android.utils

import android.content.Context

import com.weldetra.android.roomdb.entity.DailyLog

internal object NotesText : (DailyLog, Context) -> Any
{
    override fun invoke(d: DailyLog, context: Context) = d.notes?.notes?.joinToString("\n") ?: ""
}
