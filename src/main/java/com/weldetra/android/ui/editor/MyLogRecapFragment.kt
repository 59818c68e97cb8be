/*
 * The user's own recap child, a BaseLogRecapFragment constructed with false.
 */
package com.weldetra.android.ui.editor

class MyLogRecapFragment : BaseLogRecapFragment(false)
