/*
 * Dialog fragment base that publishes its lifecycle callbacks as FragmentLifeCycleEvent values on
 * a subject, logs a breadcrumb for each, and keeps the fragment on the Train event bus only
 * between onResume and onPause. bindUntilEvent uses that subject to end an Rx stream at a chosen
 * lifecycle event. The resumed and hasPaused flags tell subclasses whether the fragment is resumed
 * now and whether it has ever paused.
 */
package com.weldetra.android.trion.base;

import com.weldetra.android.prime.base.DummyEvent;
import android.app.Activity;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class BaseDialogFragment extends DialogFragment
{
  /**
   * Set in onCreate and null before it, so onResume and onPause rely on onCreate having run.
   */
  public Train train;
  /**
   * A PublishSubject replays nothing, so a stream bound after an event was emitted waits for that
   * event's next occurrence.
   */
  public final PublishSubject<FragmentLifeCycleEvent> lifeCycleEvents = PublishSubject.create();
  public boolean hasPaused = false;
  public boolean resumed = false;

  public final void showToast(int textResId, int duration)
  {
    FragmentActivity activity = getActivity();
    if (activity == null)
      return;
    Toast.makeText(activity, textResId, duration).show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.lifeCycleEvents.onNext(FragmentLifeCycleEvent.CREATE);
    BreadcrumbLogging.log(this, "onCreate");
    this.train = Train.getInstance();
  }

  @Override
  public void onDestroy()
  {
    // Sent before super.onDestroy so bound streams end before the base class tears the fragment
    // down.
    this.lifeCycleEvents.onNext(FragmentLifeCycleEvent.DESTORY);
    super.onDestroy();
    BreadcrumbLogging.log(this, "onDestroy");
  }

  @Override
  public final void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState)
  {
    super.onInflate(activity, attrs, savedInstanceState);
    this.lifeCycleEvents.onNext(FragmentLifeCycleEvent.INFLATE);
    BreadcrumbLogging.log(this, "onInflate");
  }

  @Override
  public final void onLowMemory()
  {
    this.lifeCycleEvents.onNext(FragmentLifeCycleEvent.LOW_MEMORY);
    super.onLowMemory();
    BreadcrumbLogging.log(this, "onLowMemory");
  }

  @Override
  public void onPause()
  {
    // Unregistering before the super call stops bus events from reaching a paused fragment.
    this.train.unregister(this);
    this.lifeCycleEvents.onNext(FragmentLifeCycleEvent.PAUSE);
    System.currentTimeMillis();
    super.onPause();
    this.resumed = false;
    this.hasPaused = true;
    BreadcrumbLogging.log(this, "onPause");
  }

  @Override
  public void onResume()
  {
    super.onResume();
    this.lifeCycleEvents.onNext(FragmentLifeCycleEvent.RESUME);
    this.train.register(this);
    this.resumed = true;
    BreadcrumbLogging.log(this, "onResume");
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Marks the saved state so a recreated fragment can tell from its bundle that it was restored.
    outState.putBoolean("isRecreated", true);
    BreadcrumbLogging.log(this, "onSaveInstanceState");
  }

  @Override
  public final void onStop()
  {
    System.currentTimeMillis();
    this.lifeCycleEvents.onNext(FragmentLifeCycleEvent.STOP);
    super.onStop();
    BreadcrumbLogging.log(this, "onStop");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.lifeCycleEvents.onNext(FragmentLifeCycleEvent.VIEW_CREATED);
    BreadcrumbLogging.log(this, "onViewCreated");
  }

  /**
   * Gives every subclass at least one onEvent method, which EventBus requires before it lets an
   * object register.
   */
  public void onEvent(DummyEvent event)
  {
  }

  public final <T> Observable.Transformer<T, T> bindUntilEvent(final FragmentLifeCycleEvent event)
  {
    return new Observable.Transformer<T, T>()
    {
      @Override
      public Observable<T> call(Observable<T> observable)
      {
        // takeFirst completes after the first matching event, and takeUntil then completes the
        // source; e.g. bindUntilEvent(PAUSE) ends the stream at the next onPause.
        return observable.takeUntil(BaseDialogFragment.this.lifeCycleEvents.takeFirst(new Func1<FragmentLifeCycleEvent, Boolean>()
        {
          @Override
          public Boolean call(FragmentLifeCycleEvent lifeCycleEvent)
          {
            return Boolean.valueOf(lifeCycleEvent.equals(event));
          }
        }));
      }
    };
  }
}
