/*
 * Holds a card name string, which may be null.
 */
package com.weldetra.android.event

class HideByCardNameEvent(val cardName: String?)
