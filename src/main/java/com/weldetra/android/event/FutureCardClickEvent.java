/*
 * Empty marker class with no state; an instance says nothing beyond its type.
 */
package com.weldetra.android.event;

public class FutureCardClickEvent {}
