/*
 * Declares an empty internal object, visible only within this module.
 */
package com.weldetra.android.ui.home.sidebar.components

internal object Actions
