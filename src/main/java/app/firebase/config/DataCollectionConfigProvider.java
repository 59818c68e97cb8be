/*
 * A Provider that builds a DataCollectionConfigStorage from the stored Context, the app's
 * persistence key and the app's Publisher.
 */
package app.firebase.config;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class DataCollectionConfigProvider implements Provider {

  public final FirebaseApp firebaseApp;
  public final Context context;

  public DataCollectionConfigProvider(FirebaseApp firebaseApp,
      Context context) {
    this.firebaseApp = firebaseApp;
    this.context = context;
  }

  @Override
  public Object get() {
    // Nothing is cached, so every get call returns a new storage instance.
    return new DataCollectionConfigStorage(context, firebaseApp.getPersistenceKey(),
        firebaseApp.get(Publisher.class));
  }
}
