// Stand-in for Google Mobile Ads' com.google.android.gms.ads.mediation.MediationAdRequest
// (play-services-ads is not served): the request a mediation adapter is handed.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
