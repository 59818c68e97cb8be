/*
 * Binds DebugHomeActivity's views and click handlers from a layout source. inject looks up each
 * view by resource id through the ButterKnife finder and stores six of them in the activity's
 * fields. It also attaches one listener object to each clickable view, each built with the target.
 * reset drops only the stored view references, so it belongs after inject, when the views are no
 * longer needed.
 */
package com.weldetra.android.ui.debug

import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView

import butterknife.ButterKnife

import com.weldetra.android.R

// ButterKnife locates this injector by the "$$ViewInjector" class name suffix.
class `DebugHomeActivity$$ViewInjector`<T : DebugHomeActivity> : ButterKnife.Injector<T> {
    /**
     * Every lookup goes through findRequiredView, which fails with an error quoting the
     * description string when the id is missing from source. Each id listed here must therefore
     * exist in the layout this injector is used with.
     */
    override fun inject(finder: ButterKnife.Finder, target: T, source: Any) {
        // The cast throws ClassCastException if the layout declares a different widget type under
        // this id. The quoted field name only feeds the error message and does not select the
        // field.
        target.editText = finder.findRequiredView<View>(source, R.id.url, "field 'editText'") as EditText
        target.linkText = finder.findRequiredView<View>(source, R.id.link, "field 'linkText'") as EditText
        // For views that are both a field and a click target, the found view goes into this
        // reusable local. The same instance then receives the cast field and the listener with a
        // single lookup per id.
        var view: View = finder.findRequiredView<View>(source, R.id.user_id_view, "field 'userIdView' and method 'onClickUserId'")
        target.userIdView = view as TextView
        // Each listener here is a ButterKnife DebouncingOnClickListener, which drops a click that
        // comes before the re-enable posted after the previous click has run.
        view.setOnClickListener(DebugHomeCopyUserIdClickListener(target))
        // The three switches get click listeners rather than checked-change listeners. A Switch
        // toggles before it calls its click listener, so the handlers read the new checked state.
        view = finder.findRequiredView<View>(source, R.id.debugSpecialOfferSwitch,
                "field 'speicalOfferSwitch' and method 'switchDebugSpecialOffer'")
        target.speicalOfferSwitch = view as Switch
        view.setOnClickListener(DebugHomeSpecialOfferSwitchClickListener(target))
        view = finder.findRequiredView<View>(source, R.id.debugNewUserSwitch, "field 'newUserSwitch' and method 'switchNewUser'")
        target.newUserSwitch = view as Switch
        view.setOnClickListener(DebugHomeNewUserSwitchClickListener(target))
        view = finder.findRequiredView<View>(source, R.id.debugTutorialSwitch,
                "field 'tutorialSwitch' and method 'resetTutorial'")
        target.tutorialSwitch = view as Switch
        view.setOnClickListener(DebugHomeTutorialSwitchClickListener(target))
        // Views without a field binding are found and wired in one chained call, and the found
        // view is not kept anywhere.
        finder.findRequiredView<View>(source, R.id.samsungHealthDemo, "method 'openSamsungHealthDemo'")
                .setOnClickListener(DebugHomeOpenSamsungHealthDemoClickListener(target))
        finder.findRequiredView<View>(source, R.id.loadFakeSamsumgPeriod, "method 'loadFakeSamsumgPeriod'")
                .setOnClickListener(DebugHomeLoadFakeSamsungPeriodClickListener(target))
        finder.findRequiredView<View>(source, R.id.debugInsightV2, "method 'debugInsightV2'")
                .setOnClickListener(DebugHomeOpenInsightV2ClickListener(target))
        finder.findRequiredView<View>(source, R.id.debugHealthTip, "method 'debugHealthTip'")
                .setOnClickListener(DebugHomeOpenHealthTipClickListener(target))
        finder.findRequiredView<View>(source, R.id.debugChart, "method 'debugChart'")
                .setOnClickListener(DebugHomeOpenChartClickListener(target))
        finder.findRequiredView<View>(source, R.id.showChannelList, "method 'showChannelList'")
                .setOnClickListener(DebugHomeShowChannelListClickListener(target))
        finder.findRequiredView<View>(source, R.id.pullDataButton, "method 'pullData'")
                .setOnClickListener(DebugHomePullDataClickListener(target))
        finder.findRequiredView<View>(source, R.id.pushButton, "method 'pushButtonClicked'")
                .setOnClickListener(DebugHomePushDataClickListener(target))
        finder.findRequiredView<View>(source, R.id.MFAQuickCheck, "method 'MFAQuickCheck'")
                .setOnClickListener(DebugHomeOpenMFACheckClickListener(target))
        finder.findRequiredView<View>(source, R.id.MFAFlow, "method 'MFAConfirmFlow'")
                .setOnClickListener(DebugHomeShowMFAIntroClickListener(target))
        finder.findRequiredView<View>(source, R.id.reviewCardPrefReset, "method 'resetReviewCardPref'")
                .setOnClickListener(DebugHomeResetReviewCardPrefClickListener(target))
        finder.findRequiredView<View>(source, R.id.homePageControlSetBtn, "method 'homepageControlSet'")
                .setOnClickListener(DebugHomeSaveReviewCardThresholdsClickListener(target))
        finder.findRequiredView<View>(source, R.id.adsDebugMenu, "method 'openAdsDebugMenu'")
                .setOnClickListener(DebugHomeOpenAdsDebugClickListener(target))
        finder.findRequiredView<View>(source, R.id.sync_button, "method 'onClickSync'")
                .setOnClickListener(DebugHomeSyncNowClickListener(target))
        finder.findRequiredView<View>(source, R.id.editDueDate, "method 'editDueDate'")
                .setOnClickListener(DebugHomeEditDueDateClickListener(target))
        finder.findRequiredView<View>(source, R.id.dorreNexPopup, "method 'dorreNexPopup'")
                .setOnClickListener(DebugHomeOpenDorreNexPopupClickListener(target))
        finder.findRequiredView<View>(source, R.id.fitness, "method 'onClickGoogleFit'")
                .setOnClickListener(DebugHomeCrashClickListener(target))
        finder.findRequiredView<View>(source, R.id.copyUserToken, "method 'onClickCopyUserToken'")
                .setOnClickListener(DebugHomeCopyUserTokenClickListener(target))
        finder.findRequiredView<View>(source, R.id.fertility_general, "method 'onClickFertilityGeneral'")
                .setOnClickListener(DebugHomeOpenUrlClickListener(target))
        finder.findRequiredView<View>(source, R.id.deep_link, "method 'onClickDeepLink'")
                .setOnClickListener(DebugHomeOpenDeepLinkClickListener(target))
        finder.findRequiredView<View>(source, R.id.addEventButton, "method 'onAddEventClicked'")
                .setOnClickListener(DebugHomeAddCalendarEventClickListener(target))
        finder.findRequiredView<View>(source, R.id.openWebviewDebug, "method 'openWebViewiewDebug'")
                .setOnClickListener(DebugHomeEnableWebViewDebuggingClickListener(target))
        finder.findRequiredView<View>(source, R.id.purchaseSamsungPremium, "method 'purchaseSamsungPremium'")
                .setOnClickListener(DebugHomeOpenSamsungPremiumClickListener(target))
    }

    /**
     * Only the six stored views are set to null. The listeners attached in inject stay on their
     * views and keep referencing target.
     */
    override fun reset(target: T) {
        target.editText = null
        target.linkText = null
        target.userIdView = null
        target.speicalOfferSwitch = null
        target.newUserSwitch = null
        target.tutorialSwitch = null
    }
}
