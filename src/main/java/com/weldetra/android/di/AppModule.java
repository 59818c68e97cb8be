package com.weldetra.android.di;

/**
 * Module whose factories below require a non-null instance before providing anything.
 */
public class AppModule {

}
