/*
 * A compound view pairing a country code picker with a phone number field. The picker is
 * registered with the edit text, and every text change is passed as a string to an optional
 * listener. Losing focus hides the soft keyboard. code reads the picker's selected country code;
 * the number itself reaches callers only through the listener.
 */
package com.weldetra.android.prime.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.weldetra.android.prime.R
import com.google.android.material.textfield.TextInputEditText
import com.hbb20.CountryCodePicker

class PhoneNumberView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

  init {
    // attachToRoot is true, so the inflated views become children of this layout and the
    // findViewById calls below can find them at once.
    LayoutInflater.from(context).inflate(R.layout.prima_phone_number_view, this, true)
    findViewById<CountryCodePicker>(R.id.countrySelector)
        .registerCarrierNumberEditText(findViewById(R.id.phoneNumberEdit))

    findViewById<TextInputEditText>(R.id.phoneNumberEdit)
        .addTextChangedListener(object : TextWatcher {

          override fun beforeTextChanged(
              s: CharSequence?,
              start: Int,
              count: Int,
              after: Int
          ) {

          }

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A string template turns a null s into "null". Changes made before setListener is
            // called are dropped.
            listener?.onPhoneNumberChanged("$s")
          }

          override fun afterTextChanged(s: Editable?) {

          }
        })

    findViewById<TextInputEditText>(R.id.phoneNumberEdit)
        .setOnFocusChangeListener { v, hasFocus ->
          if (!hasFocus) {
            val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 0 hides the keyboard with no extra conditions.
            imm.hideSoftInputFromWindow(v.windowToken, 0)
          }
        }
  }

  val code: String
    get() = findViewById<CountryCodePicker>(R.id.countrySelector)
        .selectedCountryCode

  interface PhoneChangeListener {
    fun onPhoneNumberChanged(phoneNumber: String)
  }

  /**
   * Holds one listener only; each setListener call replaces the previous one.
   */
  private var listener: PhoneChangeListener? = null

  fun setListener(listener: PhoneChangeListener) {
    this.listener = listener
  }
}
