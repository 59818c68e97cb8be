/*
 * Has no fields, so only its class identifies it.
 */
package com.weldetra.android.event

class CheckHomePopupEvent
