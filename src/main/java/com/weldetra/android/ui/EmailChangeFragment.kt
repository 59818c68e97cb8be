/*
 * Shows a dialog that asks for a new email and the password and sends both to
 * userService.checkEmail. When rc is 0 it saves the email in UserPrefs, calls successListener,
 * schedules PushJob and dismisses. Any other rc shows the server's message through the host
 * BaseActivity. The request's errors go to an MFAFailAction built with this fragment and
 * MFA_CHECK_REQUEST_CODE. When a result with that code comes back OK, onActivityResult sends the
 * request again with the values kept in pendingEmail and pendingPassword.
 */
package com.weldetra.android.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.weldetra.android.R
import com.weldetra.android.databinding.SettingsSetEmailWithPasswordDialogBinding
import com.weldetra.android.job.PushJob
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.mfa.rest.MFAFailAction
import com.weldetra.android.prime.mfa.rest.MFASuccessAction
import com.weldetra.android.rest.UserService
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.base.BaseDialogFragment
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.trion.rest.JsonResponse
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class EmailChangeFragment : BaseDialogFragment() {

    /**
     * Built in onCreateDialog; its show listener installs the handler for the positive button.
     */
    private lateinit var dialog: AlertDialog

    @Inject
    internal lateinit var userService: UserService

    var pendingEmail: String? = null
    var pendingPassword: String? = null

    /**
     * Optional; it is called only when the server answers with rc 0.
     */
    var successListener: OnSuccessListener? = null

    /**
     * Cleared in onDestroyView; the two lateinit edit views keep their references.
     */
    private var binding: SettingsSetEmailWithPasswordDialogBinding? = null
    lateinit var emailEditView: EditText
    lateinit var passwordEditView: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Requires an attached activity; activity!! throws when the fragment is detached.
        val context = activity!!

        val builder = MaterialAlertDialogBuilder(context, 0)
        val inflater = LayoutInflater.from(getContext())
        val view =
            inflater.inflate(R.layout.settings_set_email_with_password_dialog, null, false)
        binding = SettingsSetEmailWithPasswordDialogBinding.bind(view)
        emailEditView = binding!!.emailEdit
        passwordEditView = binding!!.passwordEdit
        // Seeded here: the dialog's view is its own, so onViewCreated never runs for this fragment.
        // Empty when no old email was passed; the cursor is placed at the end of the text.
        val oldEmail = arguments?.getString(KEY_OLD_EMAIL, "") ?: ""
        emailEditView.setText(oldEmail)
        emailEditView.setSelection(oldEmail.length)
        builder.setView(binding!!.root)

        // The null listener keeps AlertDialog's default dismiss-on-click from running; the real
        // handler is attached to the button itself, so the dialog stays open until a successful
        // response calls dismiss().
        builder.setPositiveButton(R.string.set_value, null)
        dialog = builder.create()

        // getButton only returns the button once the dialog has been shown, which is why the click
        // handler is attached here.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val email = emailEditView.text.toString()
                val password = passwordEditView.text.toString()
                // Kept so the request can be retried after the MFA check.
                pendingEmail = email
                pendingPassword = password
                changeEmail(email, password)
            }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes are ignored. For this code the pending values are
        // cleared whatever the outcome, so after a cancelled check the user has to press the
        // button again.
        if (requestCode == MFA_CHECK_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (pendingEmail != null && pendingPassword != null) {
                    // Repeats the original request with the same email and password now that the
                    // check returned RESULT_OK.
                    changeEmail(pendingEmail!!, pendingPassword!!)
                }
            }
            pendingEmail = null
            pendingPassword = null
        }
    }

    fun changeEmail(email: String, password: String) {
        // The request runs on the io scheduler and delivers on the main thread, and it is bound to
        // this fragment's DESTORY_VIEW event.
        userService.checkEmail(email, password)
            .compose(Observable.Transformer<JsonDataResponse<JsonObject>, JsonDataResponse<JsonObject>> { source ->
                source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            })
            .compose(bindUntilEvent(FragmentLifeCycleEvent.DESTORY_VIEW))
            .subscribe(object : MFASuccessAction<JsonResponse>() {
                override fun onSuccess(resp: JsonResponse) {
                    // Unchecked cast; according to the compose types above, the stream emits
                    // JsonDataResponse<JsonObject>.
                    val jsonResponse = resp as JsonDataResponse<JsonObject>
                    // rc 0 means success; any other value keeps the dialog open and shows the
                    // message that came back with the response.
                    if (jsonResponse.rc == 0) {
                        // context!! requires the fragment to still be attached when the response
                        // arrives.
                        UserPrefs.getInstance(context!!).email = email

                        successListener?.onSuccess()
                        PushJob.schedule()
                        dismiss()
                    } else {
                        (activity as BaseActivity).showMessage(jsonResponse.message, Toast.LENGTH_SHORT)
                    }
                }
            }, object : MFAFailAction(this, MFA_CHECK_REQUEST_CODE) {
                override fun onNonMfaError(throwable: Throwable) {
                    // Errors that MFAFailAction does not handle show a generic failure toast and
                    // leave the dialog open for another try.
                    showToast(R.string.change_email_error, Toast.LENGTH_SHORT)
                }
            })

    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so userService is set before onCreateDialog or any
        // click can use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    fun interface OnSuccessListener {
        fun onSuccess()
    }

    companion object {
        /**
         * Marks the MFA check's result in onActivityResult.
         */
        private const val MFA_CHECK_REQUEST_CODE = 9003
        /**
         * Argument key for the email prefilled in onCreateDialog.
         */
        private const val KEY_OLD_EMAIL = "key.old.email"
    }
}
