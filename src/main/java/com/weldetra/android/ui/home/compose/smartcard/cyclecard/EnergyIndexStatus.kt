/*
 * Sealed energy-index status with only period and fertile-window cases.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

sealed class EnergyIndexStatus{

    sealed class Normal : EnergyIndexStatus() {
        object Period: Normal()
        object FertileWindow: Normal()
    }

}
