/*
 * An rx Action0 that, when called, hides the loading view of its BoardingGate; every type value
 * takes that same path.
 */
package com.weldetra.android.ui.signup;

import rx.functions.Action0;

public final class BoardingGateAction implements Action0 {

    public final int type;
    public final BoardingGate gate;

    public BoardingGateAction(BoardingGate boardingGate, int i) {
        this.type = i;
        this.gate = boardingGate;
    }

    @Override
    public final void call() {
        switch (type) {
            default:
                BoardingGate.hideLoadingView(gate);
                return;
        }
    }
}
