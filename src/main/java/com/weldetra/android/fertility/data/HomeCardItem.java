/*
 * Empty data class used as the item type that HomeCard.setContent accepts.
 */
package com.weldetra.android.fertility.data;

public class HomeCardItem {}
