/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.weldetra.android.utils

object InsightV2Utils
