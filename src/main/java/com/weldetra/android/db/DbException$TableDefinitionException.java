package com.weldetra.android.db;

/**
 * Unchecked, so callers need not declare it. The cause is kept for inspection.
 */
public class DbException$TableDefinitionException
    extends IllegalStateException {
  public DbException$TableDefinitionException(
      Throwable cause) {
    super(cause);
  }
}
