// Stand-in for com.android.vending.billing.IInAppBillingService (the Play billing service's AIDL
// interface, which anjlab's library ships; not served): only the support query the app makes.
package com.android.vending.billing;

import android.os.RemoteException;

public interface IInAppBillingService {
  int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;
}
