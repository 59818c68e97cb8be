/*
 * Builds a multi-line debug dump of a NativeAd: its class name and hash, each text asset on a
 * labelled line, and a summary of its media content or the text null.
 */
@file:JvmName("AppsFlyerAdsLoggingUtilsKt")

package com.weldetra.android.ads.logging

import com.google.android.gms.ads.nativead.NativeAd

fun NativeAd.describeNativeAd(): String {
  // Inside with, bare append and toString act on the builder, while headline and the other ad
  // fields resolve to the NativeAd receiver; null fields are appended as null.
  with(StringBuilder()) {
    append(this@describeNativeAd.javaClass.name)
            .append("@")
            .append(this@describeNativeAd.hashCode())
            .append(":")
            .append("\nheadline                 :")
            .append(headline)
        append("\nbody                     :").append(body)
                .append("\ncallToAction             :").append(callToAction)
        append("\nprice                    :").append(price)
                .append("\nstore                    :").append(store)
        append("\nstarRating               :")
                .append(starRating)
        append("\nadvertiser               :")
                .append(advertiser)
    val media = mediaContent
    var mediaDescription = "null"
    if (media != null) {
        mediaDescription = media.javaClass.name + "@" + media.hashCode() + ":" +
            "\nhasVideo    :" + media.videoController.hasVideoContent() +
            "\naspectRatio :" + media.aspectRatio + "\nmainImage   :" +
                (media.mainImage != null)
    }
    append("\nmediaContent             :").append(mediaDescription)
    return toString()
  }
}
