/*
 * Holds a string-array supplier that caches the value from a CallbackDispatcher for five minutes,
 * so reads within that window reuse one result.
 */
package com.weldetra.android.sync;

import app.dispatch.CallbackDispatcher;

import android.content.Context;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.util.concurrent.TimeUnit;

public class TooltipManager {
  public final Supplier<String[]> tooltipsSupplier;

  public TooltipManager(Context context) {
    CallbackDispatcher dispatcher = new CallbackDispatcher(context, 1);
    this.tooltipsSupplier = (Supplier) Suppliers.memoizeWithExpiration(dispatcher, 5L, TimeUnit.MINUTES);
  }
}
