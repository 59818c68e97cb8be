/*
 * Validates a phone number: with code "1" it needs exactly ten characters after trimming,
 * otherwise any non-empty text.
 */
package com.weldetra.android.prime.utils

import android.text.TextUtils

object MFAUtil {
  fun isValidPhone(code: String, phone: String): Boolean {
    if (code == "1") {
      return phone.trim().length == 10
    }
    return !TextUtils.isEmpty(phone)
  }
}
