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
     * Binds every view the debug screen uses; each lookup is required, so a layout lacking any of
     * these ids fails here instead of leaving a null field.
     */
    override fun inject(finder: ButterKnife.Finder, target: T, source: Any) {
        target.editText = finder.findRequiredView<View>(source, R.id.url, "field 'editText'") as EditText
        target.linkText = finder.findRequiredView<View>(source, R.id.link, "field 'linkText'") as EditText
        // The description string names both the field and the click method, and appears in the
        // error when the view is missing.
        var view: View = finder.findRequiredView<View>(source, R.id.user_id_view, "field 'userIdView' and method 'onClickUserId'")
        target.userIdView = view as TextView
        // A view that is both a field and a click target is cast and stored first, then given its
        // listener, reusing the same local.
        view.setOnClickListener(DebugHomeClickListener1(target))
        // The field is spelled speicalOfferSwitch; the string must match the field name as it
        // stands.
        view = finder.findRequiredView<View>(source, R.id.debugSpecialOfferSwitch,
                "field 'speicalOfferSwitch' and method 'switchDebugSpecialOffer'")
        target.speicalOfferSwitch = view as Switch
        view.setOnClickListener(DebugHomeClickListener2(target))
        view = finder.findRequiredView<View>(source, R.id.debugNewUserSwitch, "field 'newUserSwitch' and method 'switchNewUser'")
        target.newUserSwitch = view as Switch
        view.setOnClickListener(DebugHomeClickListener3(target))
        view = finder.findRequiredView<View>(source, R.id.debugTutorialSwitch,
                "field 'tutorialSwitch' and method 'resetTutorial'")
        target.tutorialSwitch = view as Switch
        view.setOnClickListener(DebugHomeActivityViewInjector4(target))
        // These views only get click listeners and are not stored on the activity, so reset leaves
        // them alone.
        finder.findRequiredView<View>(source, R.id.samsungHealthDemo, "method 'openSamsungHealthDemo'")
                .setOnClickListener(DebugHomeActivityViewInjector5(target))
        // Id and method names are spelled loadFakeSamsumg; keep them matching the layout id.
        finder.findRequiredView<View>(source, R.id.loadFakeSamsumgPeriod, "method 'loadFakeSamsumgPeriod'")
                .setOnClickListener(DebugHomeActivityViewInjector6(target))
        finder.findRequiredView<View>(source, R.id.debugInsightV2, "method 'debugInsightV2'")
                .setOnClickListener(DebugHomeActivityViewInjector7(target))
        finder.findRequiredView<View>(source, R.id.debugHealthTip, "method 'debugHealthTip'")
                .setOnClickListener(DebugHomeActivityViewInjector8(target))
        finder.findRequiredView<View>(source, R.id.debugChart, "method 'debugChart'")
                .setOnClickListener(DebugHomeActivityViewInjector9(target))
        finder.findRequiredView<View>(source, R.id.showChannelList, "method 'showChannelList'")
                .setOnClickListener(DebugHomeClickListener10(target))
        finder.findRequiredView<View>(source, R.id.pullDataButton, "method 'pullData'")
                .setOnClickListener(DebugHomeClickListener11(target))
        finder.findRequiredView<View>(source, R.id.pushButton, "method 'pushButtonClicked'")
                .setOnClickListener(DebugHomeClickListener12(target))
        finder.findRequiredView<View>(source, R.id.MFAQuickCheck, "method 'MFAQuickCheck'")
                .setOnClickListener(DebugHomeClickListener13(target))
        finder.findRequiredView<View>(source, R.id.MFAFlow, "method 'MFAConfirmFlow'")
                .setOnClickListener(DebugHomeClickListener14(target))
        finder.findRequiredView<View>(source, R.id.reviewCardPrefReset, "method 'resetReviewCardPref'")
                .setOnClickListener(DebugHomeClickListener15(target))
        finder.findRequiredView<View>(source, R.id.homePageControlSetBtn, "method 'homepageControlSet'")
                .setOnClickListener(DebugHomeClickListener16(target))
        finder.findRequiredView<View>(source, R.id.adsDebugMenu, "method 'openAdsDebugMenu'")
                .setOnClickListener(DebugHomeClickListener17(target))
        finder.findRequiredView<View>(source, R.id.sync_button, "method 'onClickSync'")
                .setOnClickListener(DebugHomeClickListener18(target))
        finder.findRequiredView<View>(source, R.id.editDueDate, "method 'editDueDate'")
                .setOnClickListener(DebugHomeClickListener19(target))
        finder.findRequiredView<View>(source, R.id.dorreNexPopup, "method 'dorreNexPopup'")
                .setOnClickListener(DebugHomeClickListener20(target))
        finder.findRequiredView<View>(source, R.id.fitness, "method 'onClickGoogleFit'")
                .setOnClickListener(DebugHomeClickListener21(target))
        finder.findRequiredView<View>(source, R.id.copyUserToken, "method 'onClickCopyUserToken'")
                .setOnClickListener(DebugHomeClickListener22(target))
        finder.findRequiredView<View>(source, R.id.fertility_general, "method 'onClickFertilityGeneral'")
                .setOnClickListener(DebugHomeClickListener23(target))
        finder.findRequiredView<View>(source, R.id.deep_link, "method 'onClickDeepLink'")
                .setOnClickListener(DebugHomeClickListener24(target))
        finder.findRequiredView<View>(source, R.id.addEventButton, "method 'onAddEventClicked'")
                .setOnClickListener(DebugHomeClickListener25(target))
        finder.findRequiredView<View>(source, R.id.openWebviewDebug, "method 'openWebViewiewDebug'")
                .setOnClickListener(DebugHomeClickListener26(target))
        finder.findRequiredView<View>(source, R.id.purchaseSamsungPremium, "method 'purchaseSamsungPremium'")
                .setOnClickListener(DebugHomeClickListener27(target))
    }

    /**
     * Clears only the six fields set in inject; listeners stay on the views.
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
