/*
 * Declares no members; the Trion factories only check an instance for null.
 */
package com.weldetra.android.di;

public class TrionModule {

}
