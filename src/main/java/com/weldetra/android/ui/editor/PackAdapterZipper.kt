package com.weldetra.android.ui.editor

/**
 * A delayed step of the log recap, chosen by kind; kind 2 scrolls the recap down to the partner's
 * section (LogRecapFragment posts it when opened to show the partner). Does nothing once the view
 * is gone.
 */
class PackAdapterZipper(private val fragment: LogRecapFragment, private val kind: Int) : Runnable {
  override fun run() {
    val binding = fragment.binding ?: return
    if (kind == 2) {
      binding.summaryScrollView.smoothScrollTo(0, binding.partnerRecapSectionTitle.top)
    }
  }
}
