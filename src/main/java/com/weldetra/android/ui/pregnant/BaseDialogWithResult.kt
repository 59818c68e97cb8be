package com.weldetra.android.ui.pregnant

import com.weldetra.android.trion.base.BaseDialogFragment

/**
 * A dialog that accepts a result from the user.
 */
open class BaseDialogWithResult<T> : BaseDialogFragment() {
  /**
   * Contravariant, so a listener for a supertype of T can take the result; when null, results are
   * dropped.
   */
  var listener: DialogResultListener<in T>? = null

  /**
   * Listener to receive the result from the dialog.
   */
  interface DialogResultListener<in T> {
    fun onResult(result: T)
  }
}
