// Stand-in for the Google Fit API of play-services-fitness (not served by the registry here): there is
// no Fit service on this host, so reads return no data and inserts are refused (API not connected).
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

public class HistoryApi {
  /** A result with no data sets and no buckets. */
  public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
    return PendingResults.immediatePendingResult(
        new DataReadResult(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
  }

  /** Nothing is stored: the status is not a success. */
  public PendingResult<Status> insertData(GoogleApiClient client, DataSet dataSet) {
    return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));
  }
}
