package com.weldetra.android.sync

import com.weldetra.android.roomdb.entity.PeriodV2
import com.google.gson.reflect.TypeToken

// Gson type token for a list of periods.
class PeriodListTypeToken : TypeToken<List<PeriodV2>>()
