/*
 * Declares no members; WebInterfaceImpl is its implementation.
 */
package com.weldetra.android.fertility.web;

public interface WebInterface {
}
