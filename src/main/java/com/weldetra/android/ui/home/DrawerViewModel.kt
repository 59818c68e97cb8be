/*
 * Keeps a DFPAdUnitIdResponse in a private MutableLiveData and exposes it as read-only LiveData,
 * so only this class can set it.
 */
package com.weldetra.android.ui.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.weldetra.android.ads.rest.DFPAdUnitIdResponse

class DrawerViewModel(
        app: Application,
        private val adsManager: DFPAdsManager
) : AndroidViewModel(app) {
    private val mutableNavAdsLiveData = MutableLiveData<DFPAdUnitIdResponse>()

    val navAdsLiveData: LiveData<DFPAdUnitIdResponse> = mutableNavAdsLiveData
}
