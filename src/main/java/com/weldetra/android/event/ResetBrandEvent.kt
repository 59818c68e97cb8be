/*
 * Fieldless class whose type alone carries meaning.
 */
package com.weldetra.android.event

class ResetBrandEvent
