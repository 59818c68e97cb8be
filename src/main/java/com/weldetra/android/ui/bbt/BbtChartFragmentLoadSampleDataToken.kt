package com.weldetra.android.ui.bbt

import com.google.common.reflect.TypeToken

/**
 * Gson type token used in loadSampleData to read the sample JSON as a list of FakeData, and in the
 * chart's loadData result (ResultDispatcher) to read cycle_chart_fake_data.json the same way; kept
 * so the generic type survives erasure.
 */
class BbtChartFragmentLoadSampleDataToken : TypeToken<ArrayList<ChartView.FakeData>>()
