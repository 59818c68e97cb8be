/*
 * Captures the chart overlay as a JPEG in the fragment's disk cache under a random name and emits
 * its content URI as a single value. As a Func0, it does the capture and the write only when the
 * wrapping Observable.defer is subscribed. Every failure is logged and leaves the emitted value
 * null, so subscribers must expect a null URI.
 */
package app.chart.overlay

import android.graphics.Bitmap
import com.weldetra.android.trion.file.CacheProvider
import com.weldetra.android.ui.bbt.overlay.ChartOverlayFragment
import rx.Observable
import rx.functions.Func0
import rx.internal.util.ScalarSynchronousObservable
import timber.log.Timber
import util.StringUtils
import java.util.UUID

class BitmapCacheWriter(val chartOverlayFragment: ChartOverlayFragment) : Func0<Observable<String?>> {
    override fun call(): Observable<String?> {
        // Stays null when the fragment has no context or when any step below throws.
        var uriStr: String? = null
        // A random UUID name gives each snapshot its own cache entry.
        val fileName = StringUtils.concat(UUID.randomUUID().toString(), ".jpeg")
        val diskCache = chartOverlayFragment.diskCacheLazy.get()

        chartOverlayFragment.context?.let {
            try {
                val editor = diskCache.edit(fileName)
                val outputStream = editor.newOutputStream()
                // A null capture throws here and is caught by the outer handler.
                val bitmap: Bitmap = chartOverlayFragment.captureChartBitmap()!!
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream.flush()
                    outputStream.close()
                    // Commit comes after the stream is flushed and closed, so the entry holds the
                    // complete JPEG.
                    editor.commit()
                    val uri = CacheProvider.buildUri(it, fileName)
                    uriStr = uri.toString()
                    Timber.d("uri = %s", uriStr)
                } catch (e: Throwable) {
                    Timber.e(e)
                } finally {
                    // Runs on success and on failure; the bitmap is unusable afterwards.
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }
            } catch (ex: Throwable) {
                Timber.e(ex)
            }
        }
        // Emits the URI or null once and then completes.
        return ScalarSynchronousObservable.create(uriStr)
    }
}
