package com.weldetra.android.db;

/**
 * Only a holder for nested exception types. It is not itself an exception.
 */
public class DbException {
}
