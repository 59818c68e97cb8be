/*
 * Rx callback that sends an emitted WritableMap or a Throwable, together with the module and task
 * captured at construction, to GLRNStoreKitModule's static onProductsFetched or
 * onProductsFetchError.
 */
package app.freeway.dispatch;

import com.facebook.react.bridge.WritableMap;
import com.weldetra.android.freeway.modules.GLRNStoreKitModule;

import rx.functions.Action1;

public final class PremiumResultHandler implements Action1 {
    /**
     * Fixed at construction; only 0 selects the success handler, so the result must then be a
     * WritableMap.
     */
    public final int mode;
    public final GLRNStoreKitModule module;
    public final GLRNStoreKitModule.PremiumTask task;

        public PremiumResultHandler(GLRNStoreKitModule module, GLRNStoreKitModule.PremiumTask task, int mode) {
            this.mode = mode;
            this.module = module;
            this.task = task;
        }

        // Mode 0 handles the emitted value, any other mode the error.
        @Override
        public final void call(Object result) {
            switch (mode) {
                case 0:
                    GLRNStoreKitModule.onProductsFetched(module, task, (WritableMap) result);
                    break;
                default:
                    GLRNStoreKitModule.onProductsFetchError(module, task, (Throwable) result);
                    break;
            }
        }
}
