/*
 * Lists the logging and sync types that receive dependencies through AppComponent, each filled in
 * place by its inject overload.
 */
package com.weldetra.android.di;

import com.weldetra.android.log.LoggingService;
import com.weldetra.android.sync.PushService;
import com.weldetra.android.sync.SyncAdapter;
import com.weldetra.android.ui.common.PullerFragment;

public interface SyncComponent {

  void inject(LoggingService loggingService);

  void inject(PushService pushService);

  void inject(SyncAdapter syncAdapter);

  void inject(PullerFragment pullerFragment);
  
}
