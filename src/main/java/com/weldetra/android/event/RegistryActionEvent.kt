/*
 * Stores targetName as a property and takes a url string at construction.
 */
package com.weldetra.android.event

class RegistryActionEvent(url: String, val targetName: String)
