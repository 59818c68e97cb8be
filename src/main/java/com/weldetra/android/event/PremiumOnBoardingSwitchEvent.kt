/*
 * Carries no data; receivers can only check its type.
 */
package com.weldetra.android.event

class PremiumOnBoardingSwitchEvent
