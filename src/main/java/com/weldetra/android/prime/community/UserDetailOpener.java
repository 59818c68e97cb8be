/*
 * Abstracts opening an author's detail screen from a given activity.
 */
package com.weldetra.android.prime.community;

import android.app.Activity;

import com.weldetra.android.prime.community.bean.Author;

public interface UserDetailOpener {
  public void open(Activity activity, Author author);
}
