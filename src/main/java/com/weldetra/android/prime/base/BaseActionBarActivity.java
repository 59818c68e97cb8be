package com.weldetra.android.prime.base;

/**
 * Base of the activities that show an action bar; each says how it is cancelled and closed.
 */
public abstract class BaseActionBarActivity extends BaseActivity {

  protected abstract void cancelAndFinish();
}
