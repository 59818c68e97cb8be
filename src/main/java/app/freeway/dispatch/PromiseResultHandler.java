/*
 * Rx callback that passes a loaded store info string, or the error, together with a React Native
 * Promise to GLRNStoreKitModule's static handlers.
 */
package app.freeway.dispatch;

import com.facebook.react.bridge.Promise;
import com.weldetra.android.freeway.modules.GLRNStoreKitModule;

import rx.functions.Action1;

public final class PromiseResultHandler implements Action1 {
    public final int mode;
    /**
     * The same promise goes to whichever handler this instance's mode selects.
     */
    public final Promise promise;

        public PromiseResultHandler(Promise promise, int mode) {
            this.mode = mode;
            this.promise = promise;
        }

        // Mode 0 handles the emitted value, any other mode the error.
        @Override
        public final void call(Object result) {
            switch (mode) {
                case 0:
                    GLRNStoreKitModule.onStoreInfoLoaded(promise, (String) result);
                    break;
                default:
                    GLRNStoreKitModule.onStoreInfoError(promise, (Throwable) result);
                    break;
            }
        }
}
