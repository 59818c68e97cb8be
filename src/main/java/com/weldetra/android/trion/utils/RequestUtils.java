/*
 * Builds an OkHttp certificate pinner for the app's hosts, and generates request ids made of 16
 * random hex characters plus the current epoch time in milliseconds.
 */
package com.weldetra.android.trion.utils;

import java.security.SecureRandom;
import java.util.Random;

import okhttp3.CertificatePinner;

public class RequestUtils {
  public static CertificatePinner buildCertificatePinner() {
    // OkHttp rejects a TLS connection to a listed host unless a certificate in its chain matches
    // one of that host's pins. Repeating a host adds alternate pins, and the wildcard covers one
    // subdomain level of registry.example, while the bare domain needs its own entries.
    return new CertificatePinner.Builder()
            .add("service.example", "sha256/hiQR1SD32JDaQn29ZQGai1ZjreT3mODEpc4yNqj6jJE=")
            .add("www.service.example", "sha256/hiQR1SD32JDaQn29ZQGai1ZjreT3mODEpc4yNqj6jJE=")
            .add("forum.service.example", "sha256/hiQR1SD32JDaQn29ZQGai1ZjreT3mODEpc4yNqj6jJE=")
            .add("nurture.service.example", "sha256/hiQR1SD32JDaQn29ZQGai1ZjreT3mODEpc4yNqj6jJE=")
            .add("eve.service.example", "sha256/hiQR1SD32JDaQn29ZQGai1ZjreT3mODEpc4yNqj6jJE=")
            .add("app.service.example", "sha256/hiQR1SD32JDaQn29ZQGai1ZjreT3mODEpc4yNqj6jJE=")
            .add("account.service.example", "sha256/hiQR1SD32JDaQn29ZQGai1ZjreT3mODEpc4yNqj6jJE=")
            .add("baby.service.example", "sha256/hiQR1SD32JDaQn29ZQGai1ZjreT3mODEpc4yNqj6jJE=")
            .add("ruby.service.example", "sha256/hiQR1SD32JDaQn29ZQGai1ZjreT3mODEpc4yNqj6jJE=")
            .add("*.registry.example", "sha256/16YyoJeUo//6XX0lvHUPXQ35vcGpyu2Y4B12LhtB1yo=")
            .add("*.registry.example", "sha256/4q/OGxtS0qn9D2ZSSg2aYdQnIFFkXvFUvVUZIRF3OI0=")
            .add("registry.example", "sha256/16YyoJeUo//6XX0lvHUPXQ35vcGpyu2Y4B12LhtB1yo=")
            .add("registry.example", "sha256/4q/OGxtS0qn9D2ZSSg2aYdQnIFFkXvFUvVUZIRF3OI0=")
            .build();
  }

  public static String generateRequestId() {
    Random rand = new SecureRandom();
    StringBuilder sb = new StringBuilder();
    // Integer.toHexString drops leading zeros, so each chunk is 1 to 8 characters long; chunks of
    // 8, 7 and 8 give 23 characters, which the cut trims to 16.
    while (sb.length() < 16) {
      sb.append(Integer.toHexString(rand.nextInt()));
    }
    String reqIDHash = sb.toString().substring(0, 16);
    String timestamp = Long.toString(System.currentTimeMillis());
    // With a 13-digit millisecond clock, the id is 16 hex characters, a dash and 13 digits, 30
    // characters in all.
    return String.format("%s-%s", reqIDHash, timestamp);
  }

  /**
   * Prints one sample id with no trailing newline.
   */
  public static void main(String[] args) {
    System.out.print(RequestUtils.generateRequestId());
  }
}
