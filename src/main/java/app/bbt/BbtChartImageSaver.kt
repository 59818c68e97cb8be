/*
 * Captures a screenshot of the chart fragment, writes it as a JPEG into the fragment's disk cache
 * and emits the cache URI to the subscriber, or null if any step throws. The whole capture runs
 * again for each new subscriber.
 */
package app.bbt

import android.content.Context
import android.graphics.Bitmap
import com.weldetra.android.trion.file.CacheProvider
import com.weldetra.android.ui.bbt.BbtChartFragment
import java.util.UUID
import rx.Observable
import rx.Subscriber
import util.StringUtils

class BbtChartImageSaver(
        val fragment: BbtChartFragment,
        val context: Context) : Observable.OnSubscribe<Any?> {
    override fun call(observer: Subscriber<in Any?>) {
        // A random UUID name gives each capture its own cache entry.
        val fileName = StringUtils.concat(UUID.randomUUID().toString(), ".jpg")
        val cache = fragment.diskCache.get()
        try {
            val editor = cache.edit(fileName)
            val out = editor.newOutputStream()
            val bitmap: Bitmap? = fragment.createScreenshot()
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            editor.commit()
            bitmap?.recycle()
            val uri = CacheProvider.buildUri(context, fileName).toString()
            observer.onNext(uri)
        } catch (e: Throwable) {
            e.printStackTrace()
            observer.onNext(null)
        }
    }
}
