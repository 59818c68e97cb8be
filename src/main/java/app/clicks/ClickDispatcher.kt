package app.clicks

import android.app.ProgressDialog
import android.view.View
import android.widget.Toast
import app.home.observers.LoggingErrorHandler
import app.invite.InvitePartnerResultHandler
import com.weldetra.android.R
import com.weldetra.android.data.BirthControl
import com.weldetra.android.event.ServerDataChangeEvent
import com.weldetra.android.event.SignUpDoNextEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.newsignup.NewSetupNTTCFragment
import com.weldetra.android.ui.newsignup.NewSetupTTCFragment
import com.weldetra.android.ui.newsignup.NewUserInfoFragment
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserBirthdayFragment
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserEmailFragment
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserNameFragment
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserPasswordFragment
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserPrivacyPolicyFragment
import com.weldetra.android.ui.partner.DisconnectPartnerDialogFragment
import com.weldetra.android.ui.partner.InvitePartnerDialogFragment
import com.weldetra.android.ui.pregnant.StopContributionDialogFragment
import com.weldetra.android.utils.EmailAddressUtil
import com.weldetra.android.utils.IntentUtils
import com.weldetra.android.video.VideoPreviewActivity
import com.google.gson.JsonObject
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers

/**
 * One click listener shared by the sign-up steps' next buttons and a few dialog buttons: [kind]
 * picks the handler and [target] is the screen it works on.
 */
class ClickDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {

    /**
     * Each branch casts target to a fixed type, so a kind paired with another screen throws
     * ClassCastException when clicked.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Steps with no server check store their value, then ask the activity for the next step.
            2 -> (target as NewSetupNTTCFragment).run {
                // The picker position indexes BirthControl.VALUES, as the label array lists them.
                onboardingUserPrefs.birthControl = BirthControl.VALUES[binding!!.methodPicker.value]
                Train.getInstance().post(SignUpDoNextEvent())
            }
            3 -> (target as NewSetupTTCFragment).run {
                onboardingUserPrefs.setTtcStart(binding!!.numPicker.value, binding!!.unitPicker.value)
                Train.getInstance().post(SignUpDoNextEvent())
            }
            4 -> (target as NewUserInfoFragment).run {
                // Every field is checked with the shake on, so each invalid one shows its error.
                validateName(true)
                validateEmail(true)
                val violations = validatePassword(true).first
                val nameValid = !android.text.TextUtils.isEmpty(onboardingUserPrefs.fullName)
                val emailValid = EmailAddressUtil.isValidEmail(onboardingUserPrefs.email)
                val birthdayValid = !android.text.TextUtils.isEmpty(onboardingUserPrefs.birthday)
                // In GDPR regions both boxes must be checked; elsewhere only the first is shown.
                val tosAccepted = binding!!.gdprCheckBox.isChecked &&
                        (!gdprRegion || binding!!.gdprCheckBox1.isChecked)
                if (!tosAccepted) {
                    showMessageRes(R.string.sign_up_tos_not_accept, Toast.LENGTH_SHORT)
                }
                if (nameValid && emailValid && birthdayValid && violations.isEmpty() && tosAccepted) {
                    // The password is never stored in prefs; it travels only inside this event.
                    Train.getInstance().post(SignUpDoNextEvent(password))
                }
            }
            5 -> (target as NewUserBirthdayFragment).run {
                // The button is clickable only after the date listener has set a birthday.
                onboardingUserPrefs.birthday = birthday?.toString()
                Train.getInstance().post(SignUpDoNextEvent())
            }
            6 -> (target as NewUserEmailFragment).submitEmail()
            7 -> (target as NewUserNameFragment).onNextClicked()
            8 -> (target as NewUserPasswordFragment).onNextClicked()
            // The accept button is clickable only once updateAcceptButton found the boxes checked.
            9 -> (target as NewUserPrivacyPolicyFragment).run {
                Train.getInstance().post(SignUpDoNextEvent())
            }
            13 -> (target as DisconnectPartnerDialogFragment).run {
                userService.removePartner("")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Like a sent invite: the next sync pulls the changed partner data.
                            LocalUserPrefs(activity).setPullRequired(true)
                            train.post(ServerDataChangeEvent())
                            dismiss()
                        }, LoggingErrorHandler.disconnectPartnerErrorLogger::call)
            }
            14 -> (target as InvitePartnerDialogFragment).run {
                val email = emailInput.text.toString().trim()
                if (!EmailAddressUtil.isValidEmail(email)) {
                    showToast(R.string.sign_up_user_email_error, Toast.LENGTH_SHORT)
                    return
                }
                val body = JsonObject()
                body.addProperty("email", email)
                body.addProperty("name", nameInput.text.toString().trim())
                val dialog = ProgressDialog(activity)
                dialog.show()
                // The result handler reads the response as an org.json object.
                userService.invitePartner(body)
                        .map { JSONObject(it.toString()) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(InvitePartnerResultHandler(this, dialog, 0),
                                InvitePartnerResultHandler(this, dialog, 1)::call)
            }
            // The positive button opens the app store and leaves the dialog open.
            17 -> (target as StopContributionDialogFragment).run { IntentUtils.openAppStore(activity) }
            // HeightDialogFragment saves from its own show listener in this version; nothing here.
            18 -> {}
            // The toolbar's navigation button goes back, releasing the player.
            27 -> (target as VideoPreviewActivity).onBackPressed()
        }
    }
}
