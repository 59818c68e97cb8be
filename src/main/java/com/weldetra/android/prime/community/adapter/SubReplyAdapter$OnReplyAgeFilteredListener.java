package com.weldetra.android.prime.community.adapter;

/**
 * Told once per SubReplyAdapter when age filtering first hides at least one reply.
 */
public interface SubReplyAdapter$OnReplyAgeFilteredListener {
    void onAgeFiltered();
}
