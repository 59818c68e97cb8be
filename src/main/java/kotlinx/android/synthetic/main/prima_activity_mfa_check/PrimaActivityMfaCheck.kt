@file:JvmName("PrimaActivityMfaCheckKt")

package kotlinx.android.synthetic.main.prima_activity_mfa_check

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.weldetra.android.R
import com.weldetra.android.prime.ui.widget.VerifyCodeView

/**
 * The views of layout prima_activity_mfa_check, looked up by id on the activity that shows it, as
 * the Kotlin Android Extensions plugin made them.
 */
val Activity.closeButton: ImageView
  get() = findViewById(R.id.closeButton)

val Activity.mobile: TextView
  get() = findViewById(R.id.mobile)

val Activity.verifyCode: VerifyCodeView
  get() = findViewById(R.id.verifyCode)

val Activity.confirmButton: TextView
  get() = findViewById(R.id.confirmButton)
