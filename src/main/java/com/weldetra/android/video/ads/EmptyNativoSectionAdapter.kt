/*
 * Overrides each of its six adapter callbacks with an empty body, so passing it to the SDK makes
 * none of those callbacks react.
 */
package com.weldetra.android.video.ads

import net.sydalor.sdk.ntvcore.NtvAdData
import net.sydalor.sdk.ntvcore.NtvSectionAdapter

/**
 * No-op implementation of NtvSectionAdapter.
 */
class EmptyNativoSectionAdapter : NtvSectionAdapter {

    override fun a() {
    }

    override fun b() {
    }

    override fun c(adUnitName: String?, errorObject: NtvAdData?) {
    }

    override fun d(key: String?, value: Int) {
    }

    override fun e(adUnitName: String?) {
    }

    override fun f(communityID: String?, postKey: String?) {
    }
}
