/*
 * Declares no fields or methods; it is an empty class.
 */
package com.weldetra.android.remoteconfig;

public class RemoteConfig {
}
