package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.utils.Identifiable;

/**
 * A page of a list response: its items and the offset of the next page (negative once the end is
 * reached).
 */
public interface BaseListInterface<T extends Identifiable> {
  T[] getData();

  long getNextOffset();
}
