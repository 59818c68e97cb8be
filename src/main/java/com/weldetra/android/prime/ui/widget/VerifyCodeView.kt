/*
 * A form field for a verification code plus a send button and a countdown. Construction injects
 * dependencies, inflates the layout, then wires listeners: every text change reaches editListener,
 * and countdown is observed for the hosting context's lifecycle. resumeCountdown restarts a
 * countdown from an end time in MFAPrefs under timer_end, pushing whole seconds into countdown
 * until it returns to DEFAULT_STATE. setEnable, showError and code let the host drive and read the
 * field.
 */
package com.weldetra.android.prime.ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.weldetra.android.fertility.review.ReviewEditorActionListener
import com.weldetra.android.prime.R
import com.weldetra.android.prime.mfa.prefs.MFAPrefs
import com.weldetra.android.prime.mfa.rest.MFAService
import com.weldetra.android.trion.di.Injection
import com.google.android.material.textfield.TextInputEditText
import app.click.ViewClickHandler
import app.callbacks.UiUpdateObserver
import app.ui.listeners2.FocusHandler
import javax.inject.Inject

class VerifyCodeView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
  /**
   * Filled by Injection.inject in init; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  @Inject lateinit var mfaService: MFAService
  val mfaPrefs: MFAPrefs

  /**
   * Seconds left on the countdown; DEFAULT_STATE means no countdown is running.
   */
  val countdown = MutableLiveData(DEFAULT_STATE)
  var editListener: EditListener? = null
  var pendingCount: Int = 0

  /** The country code a code is sent to, with [currentText]. */
  var previousText: String = ""
  /** The phone number a code is sent to. */
  var currentText: String = ""
  private var enabled = true
  /** The page source, logged with each code request. */
  var phone: String = ""

  /** Whether the send button takes a tap; its alpha shows the same state. */
  val canSend: Boolean
    get() = enabled

  init {
    Injection.inject(context, this)
    // Must run before any findViewById below, since the views exist only once the layout is
    // attached to this view.
    LayoutInflater.from(context).inflate(R.layout.prima_verify_code_view, this, true)
    mfaPrefs = MFAPrefs(context)

    findViewById<TextInputEditText>(R.id.verifyCodeEdit).addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        editListener?.onCodeChanged(s.toString())
      }
    })

    findViewById<TextInputEditText>(R.id.verifyCodeEdit).setOnEditorActionListener(ReviewEditorActionListener(this, 2))
    findViewById<TextInputEditText>(R.id.verifyCodeEdit).setOnFocusChangeListener(FocusHandler(this, 0))

    findViewById<TextView>(R.id.sendButton).setOnClickListener(ViewClickHandler(this, 14))

    // Requires the context to be a LifecycleOwner, such as an activity, or construction fails with
    // ClassCastException.
    countdown.observe(context as LifecycleOwner, UiUpdateObserver(this, 2))
  }

  fun resumeCountdown() {
    // A stored 0 marks no pending countdown, so nothing starts.
    val savedEnd = mfaPrefs.getLong2("timer_end", 0L)
    if (savedEnd > 0) {
      val duration = savedEnd - System.currentTimeMillis()

      // If the end time has already passed, the duration is not positive and CountDownTimer calls
      // onFinish at once, clearing the stored value; the timer is not kept, so each call starts
      // another one.
      object : CountDownTimer(duration, 1000L) {
        override fun onFinish() {
          countdown.value = DEFAULT_STATE
          mfaPrefs.putLong("timer_end", 0L)
        }

        // Integer division truncates, so 45,600 ms left shows as 45.
        override fun onTick(remaining: Long) {
          // Remaining time in seconds
          this@VerifyCodeView.countdown.value = (remaining / 1000).toInt()
        }
      }.start()
    }
  }

  fun showError(error: String) {
    findViewById<TextInputEditText>(R.id.verifyCodeEdit).setBackgroundResource(R.drawable.bg_input_underline_1dp_red)
    findViewById<TextView>(R.id.errorMessage).text = error
  }

  fun setEnable(enable: Boolean) {
    enabled = enable
    // Alpha 0.4 dims the button while disabled; canSend reports the same flag.
    findViewById<TextView>(R.id.sendButton).alpha = if (enabled) 1.0f else 0.4f
  }

  val code: String
    get() = findViewById<TextInputEditText>(R.id.verifyCodeEdit).text.toString()

  interface EditListener {
    fun onCodeChanged(text: String)

    fun onEditorAction()
  }

  companion object {
    const val DEFAULT_STATE = 0
  }
}
