/*
 * Registers the app's native modules and view managers with React Native, passing each module the
 * ReactApplicationContext it is created for. Modules come either from injected factories
 * (navigator, store kit) or are constructed directly with the shared IAppInfo, BundleManager and
 * MeditationImpl. View managers are new plain instances, except that the interstitial ads manager
 * obtained from its Provider is made ready before the Nativo view manager is added.
 */
package com.weldetra.android.freeway.modules

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.weldetra.android.freeway.bundle.BundleManager
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.freeway.di.MeditationImpl
import com.weldetra.android.freeway.rn.ads.RNAdChoicesViewManager
import com.weldetra.android.freeway.rn.ads.RNDFPAdsViewManager
import com.weldetra.android.freeway.rn.ads.RNDFPBannerContainerViewManager
import com.weldetra.android.freeway.rn.ads.RNDFPNativeAdRequestViewManager
import com.weldetra.android.freeway.rn.ads.RNDFPNativeAdViewManager
import com.weldetra.android.freeway.rn.ads.InterstitialAdsManager
import com.weldetra.android.freeway.rn.ads.RNMediaViewManager
import com.weldetra.android.freeway.rn.ads.RNNativoAdViewManager
import javax.inject.Provider

class FreewayPackageManager(
    val adsManagerProvider: Provider<InterstitialAdsManager>,
    val iAppInfo: IAppInfo,
    val meditationImpl: MeditationImpl,
    val storeKitFactory: GLRNStoreKitModule.Factory,
    val navigatorFactory: NativeNavigatorModule.Factory,
    var bundleManager: BundleManager
) : ReactPackage {
    /**
     * Returns a fresh list of five modules on every call, each built for the given context.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {

        val modules: MutableList<NativeModule> = ArrayList()

        modules.add(navigatorFactory.create(reactContext))

        modules.add(AppInfoModule(iAppInfo, reactContext, bundleManager))

        modules.add(
            NativePubSubModule(
                iAppInfo,
                reactContext
            )
        )

        modules.add(storeKitFactory.create(reactContext))

        modules.add(
            GLRNMeditationModule(
                iAppInfo,
                reactContext,
                meditationImpl
            )
        )
        return modules
    }

    /**
     * Each call builds new view manager instances and calls the ads Provider again, so
     * ensureInitialized runs every time this list is built.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        val modules: MutableList<ViewManager<*, *>> = ArrayList()

        modules.add(RNDFPAdsViewManager())
        modules.add(RNDFPNativeAdRequestViewManager())
        modules.add(RNDFPNativeAdViewManager())
        modules.add(RNMediaViewManager())
        modules.add(RNAdChoicesViewManager())
        modules.add(RNDFPBannerContainerViewManager())

        // The ads manager is initialized before the Nativo view manager is created, which this
        // ordering guarantees for it.
        adsManagerProvider.get().ensureInitialized()
        modules.add(RNNativoAdViewManager())
        return modules
    }
}
