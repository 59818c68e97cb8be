/*
 * Extends the library's BillingProcessor so that every purchase and subscribe call is logged
 * through Timber before delegating. Added overloads turn a PlayStorePayload into JSON with Gson
 * and pass that string to the library as the developer payload. Each Gson instance is created per
 * call and not kept.
 */
package com.weldetra.android.swerve;

import android.app.Activity;
import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.gson.Gson;

import timber.log.Timber;

public class GlowBillingProcessor extends BillingProcessor {

  public GlowBillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
    super(context, licenseKey, handler);
  }

  @Override public boolean purchase(Activity activity, String productId) {
    Timber.d("GlowBillingProcessor purchase productId: %s", productId);

    return super.purchase(activity, productId);
  }

  public final boolean purchase(Activity activity, String productId, PlayStorePayload playStorePayload) {
    // Gson serializes the payload's fields to JSON text, and a null payload becomes the string
    // "null".
    String developerPayload = new Gson().toJson(playStorePayload);

    Timber.d("GlowBillingProcessor purchase productId: %s, developerPayload: %s", productId,
        developerPayload);

    return super.purchase(activity, productId, developerPayload);
  }

  public final boolean subscribe(Activity activity, String productId,
      PlayStorePayload playStorePayload) {
    // Same serialization as the purchase overload. The only difference is the subscription call
    // below.
    String developerPayload = new Gson().toJson(playStorePayload);

    Timber.d("GlowBillingProcessor subscribe productId: %s, developerPayload: %s", productId,
        developerPayload);

    return super.subscribe(activity, productId, developerPayload);
  }

  @Override public boolean subscribe(Activity activity, String productId) {
    Timber.d("GlowBillingProcessor subscribe productId: %s", productId);

    return super.subscribe(activity, productId);
  }
}
