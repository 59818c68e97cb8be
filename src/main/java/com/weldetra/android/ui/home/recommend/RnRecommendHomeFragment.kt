/*
 * Hosts a screen on StatusBarBaseRnFragment. Dependencies are injected before attach, and the base
 * class gets a nested props bundle that opens the baby-registry route with the close button
 * hidden.
 */
package com.weldetra.android.ui.home.recommend

import android.app.Activity
import android.os.Bundle

import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.ui.widget.StatusBarBaseRnFragment

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class RnRecommendHomeFragment: StatusBarBaseRnFragment() {

    @Inject
    lateinit var appInfo: IAppInfo

    override fun onAttach(activity: Activity) {
        AndroidSupportInjection.inject(this)
        super.onAttach(activity)
    }

    /**
     * The body is empty and super is not called, so nothing is written into outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Skips the default state saving
    }

    override fun getInitialProps(): Bundle {
        val extras = Bundle().apply {
            putBoolean("hideCloseButton", true)
            putString("url", "/baby-registry")
        }
        // The props sit under the initialProps key as a nested bundle, not at the top level of the
        // returned bundle.
        return Bundle().apply {
            putBundle("initialProps", extras)
        }
    }
}
