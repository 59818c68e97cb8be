/*
 * Republishes each lifecycle callback as an ActivityLifeCycleEvent on lifeCycleSubject, so Rx
 * streams composed with bindUntilEvent complete when a chosen callback runs. In onCreate the
 * activity takes the Train instance. It registers with Train in onResume and unregisters in
 * onPause, and the resumed flag tracks that window. Every callback is also logged through
 * BreadcrumbLogging. onResume and onPause dereference train with !!, so onCreate has to run first.
 */
package com.weldetra.android.trion.base

import com.weldetra.android.prime.base.DummyEvent
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import rx.Observable
import rx.subjects.PublishSubject

open class BaseActivity : AppCompatActivity() {

    /**
     * A PublishSubject hands a subscriber only the events emitted after it subscribes, so a stream
     * bound to an event that has already passed waits for that event's next emission.
     */
    val lifeCycleSubject = PublishSubject.create<ActivityLifeCycleEvent>()

    @JvmField
    var train: Train? = null

    @JvmField
    var resumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifeCycleSubject.onNext(ActivityLifeCycleEvent.CREATE)
        train = Train.getInstance()

        BreadcrumbLogging.log(this, "onCreate")
    }

    override fun onDestroy() {
        // Emitted before super.onDestroy, so streams bound to DESTROY complete before the
        // framework's own teardown runs; STOP and PAUSE follow the same order.
        lifeCycleSubject.onNext(ActivityLifeCycleEvent.DESTROY)
        super.onDestroy()
        BreadcrumbLogging.log(this, "onDestroy")
    }

    override fun onPause() {
        try {
            // The isRegistered check keeps a second pause from unregistering twice; an
            // IllegalArgumentException from Train is only logged, so the rest of onPause still
            // runs.
            if (train!!.isRegistered(this)) {
                train!!.unregister(this)
            }
        } catch (e: IllegalArgumentException) {
            Log.e("BaseInjectionActivity", e.toString())
        }
        lifeCycleSubject.onNext(ActivityLifeCycleEvent.PAUSE)
        System.currentTimeMillis()
        super.onPause()
        resumed = false
        BreadcrumbLogging.log(this, "onPause")
    }

    override fun onPostResume() {
        super.onPostResume()
        lifeCycleSubject.onNext(ActivityLifeCycleEvent.POST_RESUME)
        BreadcrumbLogging.log(this, "onPostResume")
    }

    override fun onResume() {
        super.onResume()

        lifeCycleSubject.onNext(ActivityLifeCycleEvent.RESUME)
        // Guarded so that a repeated onResume does not register the activity twice.
        if (!train!!.isRegistered(this)) {
            train!!.register(this)
        }
        resumed = true

        BreadcrumbLogging.log(this, "onResume")
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        lifeCycleSubject.onNext(ActivityLifeCycleEvent.RESUME_FRAGMENTS)
        BreadcrumbLogging.log(this, "onResumeFragments")
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Every saved state carries isRecreated = true, so a bundle restored later can be
        // recognised by this key.
        outState.putBoolean("isRecreated", true)
        super.onSaveInstanceState(outState)
        BreadcrumbLogging.log(this, "onSaveInstanceState")
    }

    override fun onStart() {
        super.onStart()
        lifeCycleSubject.onNext(ActivityLifeCycleEvent.START)
        BreadcrumbLogging.log(this, "onStart")
    }

    override fun onStop() {
        lifeCycleSubject.onNext(ActivityLifeCycleEvent.STOP)
        System.currentTimeMillis()
        super.onStop()
        BreadcrumbLogging.log(this, "onStop")
    }

    fun setActionBarHomeEnabled(enable: Boolean) {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(enable)
        }
    }

    // Completes the stream once the given lifecycle event is emitted.
    fun <T> bindUntilEvent(event: ActivityLifeCycleEvent?): Observable.Transformer<T, T> {
        // takeFirst stops the trigger after the first matching event; passing null matches nothing
        // the calls here emit, so such a stream is never cut off by the lifecycle.
        return Observable.Transformer { source ->
            source.takeUntil(lifeCycleSubject.takeFirst { it == event })
        }
    }

    fun scheduleRecreate() {
        // finish is posted to the UI thread, so this is callable from background threads.
        runOnUiThread {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun onEvent(dummyEvent: DummyEvent?) {
        // Intentionally does nothing.
    }

    /**
     * Events with two or more pointers are reported as handled without reaching super;
     * single-pointer events get the default handling. Because the method is final, subclasses
     * cannot change this.
     */
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        return event.pointerCount > 1 || super.onTouchEvent(event)
    }

    fun showMessageRes(resId: Int, duration: Int) {
        runOnUiThread {
            Toast.makeText(this, resId, duration).show()
        }
    }

    fun showMessage(message: String?, duration: Int) {
        runOnUiThread {
            Toast.makeText(this, message, duration).show()
        }
    }

    /**
     * Only the resource-id overload is open; the String overload always goes through showMessage.
     */
    open fun showToast(resId: Int, duration: Int) {
        showMessageRes(resId, duration)
    }

    fun showToast(message: String?, duration: Int) {
        showMessage(message, duration)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
