/*
 * Carries an Insight reference, which is allowed to be null.
 */
package com.weldetra.android.event

import com.weldetra.android.roomdb.entity.Insight

class InsightUpvoteEvent(val insight: Insight?)
