/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.weldetra.android.ui.gf;

public interface SignupFragmentsInterface {
}
