/*
 * Holds a task's title and its list position as public mutable fields.
 */
package com.weldetra.android.model;

public class TodoTask {

  public int position;
  public String title;

  private boolean completed = false;

  public TodoTask(int position, String title) {
    this.position = position;
    this.title = title;
  }
}
