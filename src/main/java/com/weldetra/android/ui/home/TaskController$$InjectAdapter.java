/*
 * Dagger binding that sets TaskController.requestFactory. attach looks up the ApiRequestFactory
 * binding through the linker, and injectMembers copies its value into the field, so attach must
 * run first.
 */
package com.weldetra.android.ui.home;

import com.weldetra.android.request.ApiRequestFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class TaskController$$InjectAdapter extends Binding<TaskController>
  implements MembersInjector<TaskController>
{
  private Binding<ApiRequestFactory> requestFactoryBinding;

  @Override
  public final void injectMembers(TaskController object)
  {
    object.requestFactory = requestFactoryBinding.get();
  }

  public TaskController$$InjectAdapter() {
    // A null provide key and the members key mark this as a field-injection-only binding, and
    // false makes it not a singleton.
    super(null, "members/com.weldetra.android.ui.home.TaskController", false, TaskController.class);
  }

  @Override
  public final void attach(Linker linker)
  {
    this.requestFactoryBinding = (Binding<ApiRequestFactory>) linker.requestBinding("com.weldetra.android.request.ApiRequestFactory", TaskController.class, getClass().getClassLoader());
  }
}
