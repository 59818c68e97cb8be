/*
 * Receives the outcome of an operator request, either success or the failure that stopped it.
 */
package com.weldetra.android.blurr.chat.ui.operator;

public interface OperatorCallback {

    void onSuccess();

    void onError(Throwable throwable);
}
