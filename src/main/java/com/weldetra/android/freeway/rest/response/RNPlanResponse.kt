/*
 * Response wrapper whose only field is the list of store plans.
 */
package com.weldetra.android.freeway.rest.response

import com.weldetra.android.prime.data.UnStripable

class RNPlanResponse(
  val plans: ArrayList<RNStorePlan>
) : UnStripable()
