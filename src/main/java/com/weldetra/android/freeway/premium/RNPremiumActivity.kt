/*
 * Opens RNPremiumActivity, a React Native shell screen, carrying the screen name and initial props
 * in one bundle extra named "initialProps".
 */
package com.weldetra.android.freeway.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.weldetra.android.freeway.rn.RNShellActivity

class RNPremiumActivity : RNShellActivity() {
  companion object {
    @JvmStatic
    fun start2(fromContext: Context, moduleName: String?, initialProps: ReadableMap, options: ReadableMap) {
      fromContext.startActivity(createIntent(fromContext, moduleName, initialProps))
    }

    fun createIntent(fromContext: Context,
                     screenName: String?,
                     initialProps: ReadableMap): Intent {
      val intent = Intent(fromContext, RNPremiumActivity::class.java)

      // A null conversion falls back to an empty Bundle. The screen name then goes in under "url",
      // replacing any "url" prop.
      val extras = Arguments.toBundle(initialProps) ?: Bundle()
      extras.putString("url", screenName)
      intent.putExtra("initialProps", extras)
      return intent
    }
  }
}
