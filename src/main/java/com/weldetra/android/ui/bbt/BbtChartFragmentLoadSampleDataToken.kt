package com.weldetra.android.ui.bbt

import com.google.common.reflect.TypeToken

/**
 * Gson type token used in loadSampleData to read the sample JSON as a list of FakeData.
 */
class BbtChartFragmentLoadSampleDataToken : TypeToken<ArrayList<ChartView.FakeData>>()
