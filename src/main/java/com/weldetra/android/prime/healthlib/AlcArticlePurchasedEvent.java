package com.weldetra.android.prime.healthlib;

/**
 * Posted on the EventBus when an article was bought with ALC from the article screen.
 */
public class AlcArticlePurchasedEvent {
}
