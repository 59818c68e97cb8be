/*
 * Checks the running app's signing certificate. getSignatureHashes hashes each signature of a
 * package and Base64-encodes the digests. checkSignature compares that result for the app's own
 * package with three fixed values. It returns 0 on a match and 1 otherwise, including when the
 * lookup throws or yields an empty string.
 */
package com.weldetra.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;

import timber.log.Timber;

public final class CertChecker {

    /**
     * Returns 0 if the app is signed with one of the known certificates, 1 otherwise.
     */
    public static int checkSignature(Context contextWrapper){
        boolean hasProper;
        try {
            String sha0Hash = getSignatureHashes(contextWrapper, contextWrapper.getPackageName());
            Timber.d(sha0Hash);

            if (!TextUtils.isEmpty(sha0Hash)) {
                // Base64.DEFAULT ends each encoding with a newline, so the comparisons below need
                // the trimmed text.
                String sha0Trimmed = sha0Hash.trim();

                String devCert = "atFe0623s+fz1BQGgX2MWmh/3Ic=";
                // A match needs exactly one signature, because several digests are concatenated
                // into one longer string.
                hasProper = devCert.equals(sha0Trimmed);

                String devCertDebug = "74ZWqS5XvAbHyHeC9q5bTWYTH08=";
                hasProper |= devCertDebug.equals(sha0Trimmed);

                String devCertRelease = "sOoWpVipZBsKrk/VDsotyGx55LI=";
                hasProper |= devCertRelease.equals(sha0Trimmed);

                if (!hasProper) {
                    // Throwing sends a mismatch to the same catch as a failed lookup, which
                    // returns 1.
                    throw new Exception();
                }
            } else {
                throw new Exception();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        return 0;
    }

    /**
     * Concatenated Base64 SHA digests of all signatures of the given package.
     */
    public static String getSignatureHashes(Context context, String packageName) throws PackageManager.NameNotFoundException {
        // The algorithm name "SHA" selects SHA-1.
        final String SIGNATURES = "SHA";

        StringBuilder signatures = new StringBuilder();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance(SIGNATURES);
                messageDigest.update(signature.toByteArray());
                signatures.append(Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw e;
        } catch (Exception never) {
        }
        return signatures.toString();
    }

}
