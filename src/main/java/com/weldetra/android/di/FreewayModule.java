/*
 * Holds no state; the FreewayModule factories only check an instance for null.
 */
package com.weldetra.android.di;

public class FreewayModule {

}
