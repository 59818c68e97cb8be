/*
 * Rx callback that sends a product fetch outcome, together with the agent, list, module and task
 * captured at construction, to GLRNStoreKitModule's static success or error handler.
 */
package app.freeway.dispatch;

import com.weldetra.android.freeway.modules.GLRNStoreKitModule;
import com.weldetra.android.freeway.premium.IapAgent;

import java.util.List;

import rx.functions.Action1;

public final class PremiumRestoreHandler implements Action1 {
    public final int mode;
    public final IapAgent agent;
    /**
     * This captured list goes unchanged to both handlers, next to the list emitted as the result.
     */
    public final List list;
    public final GLRNStoreKitModule module;
    public final GLRNStoreKitModule.PremiumTask task;

        public PremiumRestoreHandler(IapAgent agent, List list, GLRNStoreKitModule module, GLRNStoreKitModule.PremiumTask task, int mode) {
            this.mode = mode;
            this.agent = agent;
            this.list = list;
            this.module = module;
            this.task = task;
        }

        // Mode 0 handles the emitted value, any other mode the error.
        @Override
        public final void call(Object result) {
            switch (mode) {
                case 0:
                    // The result must be a List in mode 0 and a Throwable in any other mode; any
                    // other type throws ClassCastException.
                    GLRNStoreKitModule.handleFetchProductsSuccess(agent, list, module, task, (List) result);
                    break;
                default:
                    GLRNStoreKitModule.handleFetchProductsError(agent, list, module, task, (Throwable) result);
                    break;
            }
        }
}
