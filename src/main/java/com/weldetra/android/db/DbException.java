/*
 * Holds an IllegalStateException subclass that carries only a cause, for table-definition errors.
 */
package com.weldetra.android.db;

public class DbException {
  public static class TableDefinitionException
      extends IllegalStateException {
    public TableDefinitionException(
        Throwable cause) {
      super(cause);
    }
  }
}
