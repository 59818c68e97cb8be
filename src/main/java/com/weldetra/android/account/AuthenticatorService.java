/*
 * A Service that creates its Authenticator in onCreate, which runs before onBind, and returns that
 * authenticator's binder to every client that binds.
 */
package com.weldetra.android.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {
    public Authenticator authenticator;

    @Override
    public final IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    @Override
    public final void onCreate() {
        this.authenticator = new Authenticator(this);
    }
}
