/*
 * Declares a public interface with no methods; it only names a type.
 */
package com.weldetra.android.prime.community.ui;

public interface OnListScrollListener {
}
