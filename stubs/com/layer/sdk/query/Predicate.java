// Stand-in for com.layer.sdk.query.Predicate (the Layer messaging SDK, not served by any registry): one condition of a query.
package com.layer.sdk.query;

public class Predicate {
  public enum Operator {
    EQUAL_TO, NOT_EQUAL_TO, LESS_THAN, LESS_THAN_OR_EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL
  }

  private final Object property;
  private final Operator operator;
  private final Object value;

  public Predicate(Object property, Operator operator, Object value) {
    this.property = property;
    this.operator = operator;
    this.value = value;
  }

  public Object getProperty() {
    return property;
  }

  public Operator getOperator() {
    return operator;
  }

  public Object getValue() {
    return value;
  }
}
