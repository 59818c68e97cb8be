/*
 * Deferred Rx factory that pushes local data, then pulls remote data, and wraps whether both steps
 * succeeded in a single-value Observable.
 */
package app.callbacks2;

import com.weldetra.android.ui.RootActivity;

import java.util.Objects;

import org.json.JSONException;

import rx.Observable;
import rx.functions.Func0;
import rx.internal.util.ScalarSynchronousObservable;

public final class PremiumStateFunc implements Func0<Observable<Boolean>> {
    public final RootActivity activity;

        public PremiumStateFunc(RootActivity rootActivity) {
            this.activity = rootActivity;
        }

        @Override
        public final Observable<Boolean> call() {
            RootActivity rootActivity = activity;
            int zeroValue = RootActivity.ZERO_VALUE;
            Objects.requireNonNull(rootActivity);
            Boolean synced;
            try {
                // && short-circuits, so pull runs only after a successful push; a push that
                // returns false gives false without pulling.
                synced = rootActivity.pusherProvider.get().push() && rootActivity.pullerProvider.get().pull();
            } catch (JSONException e) {
                e.printStackTrace();
                synced = Boolean.FALSE;
            }
            return ScalarSynchronousObservable.create(synced);
        }
}
