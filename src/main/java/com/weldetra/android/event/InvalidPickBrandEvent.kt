/*
 * Holds a non-null LogConstants.Log value, supplied at construction.
 */
package com.weldetra.android.event

import com.weldetra.android.data.LogConstants

class InvalidPickBrandEvent(val logType: LogConstants.Log)
