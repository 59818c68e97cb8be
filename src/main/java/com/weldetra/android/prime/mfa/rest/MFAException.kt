/*
 * Signals that MFA verification is needed, optionally carrying a phone number and country code.
 */
package com.weldetra.android.prime.mfa.rest

class MFAException(
  val phoneNumber: String? = null,
  val countryCode: String? = null
) : RuntimeException()
