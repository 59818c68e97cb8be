/*
 * Empty module class, described to the injector by UIModule$$ModuleAdapter.
 */
package com.weldetra.android.base;

public class UIModule {}
