/*
 * Shows a React Native screen inside a bottom sheet dialog. Dependencies are injected in onAttach.
 * onCreateView builds a ReactRootView and starts the "main" component with the fragment arguments,
 * using an instance manager that is fetched from the provider once and then cached. onDestroyView
 * unmounts the app and drops the view. onPause and onResume send "rn_page_lifecycle" events
 * through RNPubSub while a view exists. The class is open so that other dialogs can extend it.
 */
package com.weldetra.android.video

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.weldetra.android.freeway.ReactInstanceManagerProvider
import com.weldetra.android.freeway.pubsub.RNPubSub
import com.weldetra.android.freeway.util.RNLifecycleUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import timber.log.Timber

open class RNBottomSheetDialogFragment : BottomSheetDialogFragment() {
    @Inject
    internal lateinit var reactInstanceManagerProvider: ReactInstanceManagerProvider

    @Inject
    lateinit var rnPubSub: RNPubSub
    /**
     * Non-null only between onCreateView and onDestroyView. The lifecycle callbacks check it so
     * that no event is sent without a view.
     */
    private var reactRootView: ReactRootView? = null
    /**
     * Once this is set the provider is not asked again, so every view this fragment creates uses
     * the same manager.
     */
    private var reactInstanceManager: ReactInstanceManager? = null

    // Obtained from the provider on first use
    private val currentReactInstanceManager: ReactInstanceManager
        get() {
            if (reactInstanceManager == null) {
                reactInstanceManager = reactInstanceManagerProvider.reactInstanceManager
            }
            // Throws if the provider handed back null.
            return reactInstanceManager!!
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreateView reads the provider and before the pause and
        // resume callbacks use rnPubSub.
        AndroidSupportInjection.inject(this)
        Timber.d("onAttach " + this.hashCode())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        reactRootView = ReactRootView(context)
        // Starts the component registered as "main", with the fragment arguments as its launch
        // options.
        reactRootView!!.startReactApplication(currentReactInstanceManager, "main", arguments)
        Timber.d("onCreateView " + this.hashCode() + " " + currentReactInstanceManager)
        return reactRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (reactRootView != null) {
            Timber.d("%s onDestoryView unmountReactApplication",
                    javaClass.simpleName)
            // The app is unmounted before the reference is cleared so that the React content is
            // detached from the old view.
            reactRootView!!.unmountReactApplication()
            reactRootView = null
        }
    }

    override fun onPause() {
        super.onPause()
        reactRootView?.let {
            // Pause always reports false. Resume reports !isHidden, so a hidden fragment that
            // resumes still reports false.
            rnPubSub.emitEvent("rn_page_lifecycle", RNLifecycleUtil.createLifecycleParams(false, it), true)
        }
    }

    override fun onResume() {
        super.onResume()
        reactRootView?.let {
            rnPubSub.emitEvent("rn_page_lifecycle",
                    RNLifecycleUtil.createLifecycleParams(!isHidden, it), true)
        }
    }

    companion object {

    }
}
