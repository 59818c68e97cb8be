/*
 * Lists server-card user actions, each carrying a lowercase text label.
 */
package com.weldetra.android.ui.home.smart

enum class SMTServerAction(val label: String) {
    View("view"), Slide("slide"), Click("click")
}
