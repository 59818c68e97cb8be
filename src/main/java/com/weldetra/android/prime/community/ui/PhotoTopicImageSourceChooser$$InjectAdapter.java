/*
 * Dagger binding that builds and fills a PhotoTopicImageSourceChooser. attach asks the linker for
 * the CommunityLog binding and for the members binding of BaseInjectionActivity. get constructs
 * the activity with its no-argument constructor and passes it to injectMembers, which sets
 * communityLog and then lets the supertype binding inject the inherited members. attach must run
 * before get or injectMembers, because both read the bindings it fills.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.community.CommunityLog;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class PhotoTopicImageSourceChooser$$InjectAdapter extends Binding<PhotoTopicImageSourceChooser>
    implements Provider<PhotoTopicImageSourceChooser>, MembersInjector<PhotoTopicImageSourceChooser> {
  private Binding<CommunityLog> communityLog;
  private Binding<BaseInjectionActivity> supertype;

  public PhotoTopicImageSourceChooser$$InjectAdapter() {
    // The two keys are the provider key and the members-injection key, and the false flag marks
    // this binding as not a singleton.
    super("com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooser", "members/com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooser", false, PhotoTopicImageSourceChooser.class);
  }

  @Override
  public final void attach(Linker linker) {
    communityLog = (Binding<CommunityLog>) linker.requestBinding("com.weldetra.android.prime.community.CommunityLog", PhotoTopicImageSourceChooser.class, getClass().getClassLoader());
    // The trailing false and true are mustHaveInjections and library, so the base class binding is
    // accepted even when that class declares no injected members itself.
    supertype = (Binding<BaseInjectionActivity>) linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", PhotoTopicImageSourceChooser.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final PhotoTopicImageSourceChooser get() {
    PhotoTopicImageSourceChooser result = new PhotoTopicImageSourceChooser();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(PhotoTopicImageSourceChooser object) {
    // communityLog stays null until attach has run, so this call needs attach first.
    object.communityLog = communityLog.get();
    supertype.injectMembers(object);
  }
}
