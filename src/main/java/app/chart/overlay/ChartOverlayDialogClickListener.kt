/*
 * On a dialog button click, it builds a deferred pipeline that writes the chart snapshot, applies
 * the default transformer and binds the work to the fragment's STOP lifecycle event. It then
 * subscribes ChartOverlayResultHandler with kind 0, and ComposeLayoutHelper logs any error.
 */
package app.chart.overlay

import android.content.DialogInterface
import app.chart.compose.ComposeLayoutHelper
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import com.weldetra.android.ui.bbt.overlay.ChartOverlayFragment
import java.util.Objects
import app.lifecycle.LifecycleTransformer
import rx.Observable
import app.rx.RxTransformers

class ChartOverlayDialogClickListener(val fragment: ChartOverlayFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // defer delays the capture and disk write until subscribe.
        val observable = Observable.defer(BitmapCacheWriter(fragment))
        val transformed = observable.compose(RxTransformers.defaultTransformer)
        val lifecycleTransformer = LifecycleTransformer(fragment, FragmentLifeCycleEvent.STOP, 6)
        Objects.requireNonNull(transformed)
        (lifecycleTransformer.call(transformed) as Observable<*>)
                .subscribe(ChartOverlayResultHandler(fragment, which, 0),
                        ComposeLayoutHelper)
    }
}
