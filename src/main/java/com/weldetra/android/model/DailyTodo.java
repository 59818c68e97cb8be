package com.weldetra.android.model;

import com.weldetra.android.db.UserDailyTodo;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class DailyTodo {
  public final UserDailyTodo todo;
  public final Map<Integer, String> labels;
  public final int[] ids;
  public final ArrayList<Integer> todos = new ArrayList<Integer>();
  public final ArrayList<Integer> dones = new ArrayList<Integer>();

  public DailyTodo(UserDailyTodo todo, Map<Integer, String> labels, int[] ids) {
    this.todo = Preconditions.checkNotNull(todo);
    Gson gson = new Gson();
    // Both fields must hold JSON integer arrays; a null result from fromJson makes Arrays.asList
    // throw.
    todos.addAll(Arrays.asList(gson.fromJson(todo.getSerializedTodos(), Integer[].class)));
    dones.addAll(Arrays.asList(gson.fromJson(todo.getSerializedDones(), Integer[].class)));
    this.labels = labels;
    this.ids = ids;
  }
}
