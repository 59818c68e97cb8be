/*
 * Package-private no-argument callback that HealthProfileRowData keeps as a row's action.
 */
package com.weldetra.android.ui.profile;

interface HealthProfileCellTappedAction {

    void onTapped();
}
