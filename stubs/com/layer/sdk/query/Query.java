// Stand-in for com.layer.sdk.query.Query (the Layer messaging SDK, not served by any registry): a query over one kind of object, built with a predicate.
package com.layer.sdk.query;

public class Query<T> {
  private final Class<T> queryClass;
  private final Predicate predicate;

  private Query(Class<T> queryClass, Predicate predicate) {
    this.queryClass = queryClass;
    this.predicate = predicate;
  }

  public static <T> Builder<T> builder(Class<T> queryClass) {
    return new Builder<>(queryClass);
  }

  public Class<T> getQueryClass() {
    return queryClass;
  }

  public Predicate getPredicate() {
    return predicate;
  }

  public static class Builder<T> {
    private final Class<T> queryClass;
    private Predicate predicate;

    Builder(Class<T> queryClass) {
      this.queryClass = queryClass;
    }

    public Builder<T> predicate(Predicate predicate) {
      this.predicate = predicate;
      return this;
    }

    public Query<T> build() {
      return new Query<>(queryClass, predicate);
    }
  }
}
