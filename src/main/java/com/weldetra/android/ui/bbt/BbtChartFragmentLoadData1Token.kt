package com.weldetra.android.ui.bbt

import com.google.common.reflect.TypeToken

/**
 * Gson type token for a list of sample chart points, kept so the generic type survives erasure.
 */
class BbtChartFragmentLoadData1Token : TypeToken<ArrayList<ChartView.FakeData>>()
