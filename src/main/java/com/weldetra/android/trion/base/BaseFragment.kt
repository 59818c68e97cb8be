/*
 * Republishes each fragment lifecycle callback as a FragmentLifeCycleEvent on lifeCycleSubject, so
 * streams composed with bindUntilEvent complete at a chosen callback. The fragment takes the Train
 * instance in onCreate, registers with it in onResume and unregisters in onPause, and logs every
 * callback through BreadcrumbLogging. Activity results are passed down to child fragments.
 * startActivityForResult sends requests from nested fragments up to the parent fragment, and
 * together these two let a nested fragment start an activity and still get its result back.
 */
package com.weldetra.android.trion.base

import com.weldetra.android.prime.base.DummyEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import rx.Observable
import rx.subjects.PublishSubject

open class BaseFragment : Fragment() {

    val lifeCycleSubject = PublishSubject.create<FragmentLifeCycleEvent>()
    /**
     * Assigned in onCreate; onResume and onPause dereference it with !!.
     */
    protected var train: Train? = null

    fun showToast(resId: Int) {
        // Uses the application context and returns without a toast when the fragment is not
        // attached, because activity is then null.
        val appContext = activity?.applicationContext ?: return
        Toast.makeText(appContext, resId, Toast.LENGTH_LONG).show()
    }

    fun showMessageRes(resId: Int, duration: Int) {
        // The activity is read once, so the toast is built with the same activity that ran it;
        // when the fragment is detached nothing is posted.
        val hostActivity = activity
        hostActivity?.runOnUiThread {
            Toast.makeText(hostActivity, resId, duration).show()
        }
    }

    /**
     * Final, so subclasses cannot stop ACTIVITY_CREATED from being emitted or logged.
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        lifeCycleSubject.onNext(FragmentLifeCycleEvent.ACTIVITY_CREATED)
        BreadcrumbLogging.log(this, "onActivityCreated")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that reaches this fragment is handed to each child in turn. Example: a
        // grandchild starts a request, the request climbs to the top-level fragment through
        // startActivityForResult, and the result then comes back down level by level through this
        // method.
        val fragments = childFragmentManager.fragments ?: return
        for (fragment in fragments) {
            // Children that are null, detached or not added are skipped, and nothing holds the
            // result for them.
            if (fragment != null && !fragment.isDetached && fragment.isAdded) {
                //If fragment is still added to the activity - dispatch the result to it.
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        lifeCycleSubject.onNext(FragmentLifeCycleEvent.ATTACH)
        BreadcrumbLogging.log(this, "onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifeCycleSubject.onNext(FragmentLifeCycleEvent.CREATE)
        train = Train.getInstance()

        BreadcrumbLogging.log(this, "onCreate")
    }

    override fun onDestroy() {
        // Emitted before super, so streams bound to this event complete before the fragment's own
        // teardown runs; DESTORY_VIEW, DETACH and STOP follow the same order.
        lifeCycleSubject.onNext(FragmentLifeCycleEvent.DESTORY)
        super.onDestroy()
        BreadcrumbLogging.log(this, "onDestroy")
    }

    override fun onDestroyView() {
        lifeCycleSubject.onNext(FragmentLifeCycleEvent.DESTORY_VIEW)
        super.onDestroyView()
        BreadcrumbLogging.log(this, "onDestroyView")
    }

    override fun onDetach() {
        lifeCycleSubject.onNext(FragmentLifeCycleEvent.DETACH)
        super.onDetach()
        BreadcrumbLogging.log(this, "onDetach")
    }

    /**
     * Final like onActivityCreated and onLowMemory, so INFLATE is always emitted and logged.
     */
    final override fun onInflate(
        activity: Activity,
        attrs: AttributeSet,
        savedInstanceState: Bundle?
    ) {
        super.onInflate(activity, attrs, savedInstanceState)
        lifeCycleSubject.onNext(FragmentLifeCycleEvent.INFLATE)
        BreadcrumbLogging.log(this, "onInflate")
    }

    final override fun onLowMemory() {
        lifeCycleSubject.onNext(FragmentLifeCycleEvent.LOW_MEMORY)
        super.onLowMemory()
        BreadcrumbLogging.log(this, "onLowMemory")
    }

    override fun onPause() {
        System.currentTimeMillis()
        lifeCycleSubject.onNext(FragmentLifeCycleEvent.PAUSE)
        super.onPause()

        // Runs after super.onPause and, unlike the activity, catches no exception from Train.
        if (train!!.isRegistered(this)) {
            train!!.unregister(this)
        }
        BreadcrumbLogging.log(this, "onPause")
    }

    override fun onResume() {
        super.onResume()
        lifeCycleSubject.onNext(FragmentLifeCycleEvent.RESUME)
        // Guarded so that a repeated onResume does not register the fragment twice.
        if (!train!!.isRegistered(this)) {
            train!!.register(this)
        }
        BreadcrumbLogging.log(this, "onResume")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written after super here, while the activity writes the flag before super; both save the
        // same key.
        outState.putBoolean("isRecreated", true)
        BreadcrumbLogging.log(this, "onSaveInstanceState")
    }

    override fun onStart() {
        super.onStart()
        lifeCycleSubject.onNext(FragmentLifeCycleEvent.START)
        BreadcrumbLogging.log(this, "onStart")
    }

    override fun onStop() {
        System.currentTimeMillis()
        lifeCycleSubject.onNext(FragmentLifeCycleEvent.STOP)
        super.onStop()
        BreadcrumbLogging.log(this, "onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifeCycleSubject.onNext(FragmentLifeCycleEvent.VIEW_CREATED)
        BreadcrumbLogging.log(this, "onViewCreated")
    }

    // Completes the stream once the given lifecycle event is emitted.
    fun <T> bindUntilEvent(event: FragmentLifeCycleEvent?): Observable.Transformer<T, T> {
        // Example: a stream subscribed in onResume and composed with bindUntilEvent(PAUSE)
        // completes at the next onPause; if it subscribes after that event has passed, it runs
        // until the event comes again.
        return Observable.Transformer { source ->
            source.takeUntil(lifeCycleSubject.takeFirst { it == event })
        }
    }

    fun onEvent(dummyEvent: DummyEvent?) {
        // Intentionally does nothing.
    }

    /**
     * Final. When every ancestor is a BaseFragment, each one repeats this check, so only the
     * top-level fragment actually starts the activity, and its onActivityResult hands the result
     * back down.
     */
    final override fun startActivityForResult(intent: Intent, requestCode: Int) {
        val parent = parentFragment
        if (parent != null) {
            // Nested fragments start the activity through their parent fragment.
            parent.startActivityForResult(intent, requestCode)
        } else {
            super.startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
