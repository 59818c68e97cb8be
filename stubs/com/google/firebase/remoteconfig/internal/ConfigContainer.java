// Stand-in for firebase-config's internal com.google.firebase.remoteconfig.internal.ConfigContainer
// (firebase-config is not served here): one set of fetched configs.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {}
