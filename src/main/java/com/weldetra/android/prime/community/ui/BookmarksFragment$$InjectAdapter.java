/*
 * Creates BookmarksFragment instances and injects their fields through Dagger's binding API.
 * attach must run first to resolve the Train binding and the members binding of
 * BaseInjectionFragment. After that, get builds a new fragment and injectMembers fills an existing
 * one, both through injectFields.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.base.BaseInjectionFragment;
import com.weldetra.android.prime.base.Train;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class BookmarksFragment$$InjectAdapter extends Binding<BookmarksFragment>
    implements MembersInjector<BookmarksFragment>, Provider<BookmarksFragment> {
  private Binding<Train> trainBinding;
  private Binding<BaseInjectionFragment> fragmentBinding;

  public BookmarksFragment$$InjectAdapter() {
    // The third argument marks the binding as not a singleton, so each call to get creates a new
    // fragment.
    super("com.weldetra.android.prime.community.ui.BookmarksFragment",
        "members/com.weldetra.android.prime.community.ui.BookmarksFragment",
            false, BookmarksFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    trainBinding = (Binding<Train>)linker.requestBinding("com.weldetra.android.prime.base.Train",
        BookmarksFragment.class, getClass().getClassLoader());
    fragmentBinding = (Binding<BaseInjectionFragment>)linker.requestBinding(
        "members/com.weldetra.android.prime.base.BaseInjectionFragment",
        BookmarksFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(BookmarksFragment object) {
    injectFields(object);
  }

  @Override
  public BookmarksFragment get() {
    BookmarksFragment result = new BookmarksFragment();
    injectFields(result);
    return result;
  }

  /**
   * Sets train2 first and then applies the superclass's injected members; calling this before
   * attach fails because both bindings are still null.
   */
  private void injectFields(BookmarksFragment object) {
    object.train2 = trainBinding.get();
    fragmentBinding.injectMembers(object);
  }
}
