/*
 * Declares a public class with no fields, methods or explicit constructors.
 */
package com.weldetra.android.prime.data;

public class UnStripable {
}
