/*
 * Declares an empty class with no members and no state.
 */
package com.weldetra.android.ui.home.smart

class EventAutoScrollSMTCard
