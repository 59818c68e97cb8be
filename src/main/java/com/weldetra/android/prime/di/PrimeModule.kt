/*
 * Empty module type that the provider factories in this package receive and hold.
 */
package com.weldetra.android.prime.di

class PrimeModule
