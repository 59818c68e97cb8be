@file:JvmName("PrimaActivityMfaConfirmKt")

package kotlinx.android.synthetic.main.prima_activity_mfa_confirm

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.weldetra.android.R
import com.weldetra.android.prime.ui.widget.PhoneNumberView
import com.weldetra.android.prime.ui.widget.VerifyCodeView

/**
 * The views of layout prima_activity_mfa_confirm, looked up by id on the activity that shows it,
 * as the Kotlin Android Extensions plugin made them.
 */
val Activity.closeButton: ImageView
  get() = findViewById(R.id.closeButton)

val Activity.phoneNumberView: PhoneNumberView
  get() = findViewById(R.id.phoneNumberView)

val Activity.verifyCodeView: VerifyCodeView
  get() = findViewById(R.id.verifyCodeView)

val Activity.confirmButton: TextView
  get() = findViewById(R.id.confirmButton)

val Activity.cancelButton: TextView
  get() = findViewById(R.id.cancelButton)
