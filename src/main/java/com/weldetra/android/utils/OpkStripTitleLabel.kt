/*
 * Looks up the string for its stored resource id through the given context on every call.
 */
package com.weldetra.android.utils

import android.content.Context

internal class OpkStripTitleLabel(
    val stringRes: Int
) : Function1<Context, String> {
    override fun invoke(context: Context): String {
        return context.getString(stringRes)
    }
}
