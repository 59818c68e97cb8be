package community.forum;

import com.weldetra.android.prime.community.rest.GroupCreationPrerequisite;
import com.weldetra.android.prime.community.rn.ForumBridgeModule;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * A generic weak-reference callback class which allows us to handle the
 * matching instance of {@link ForumBridgeModule} when the asynchronous
 * job is done.
 */
public final class ForumBridgeCallback implements Action1 {

  // selects which callback of the module receives the result
  public final int kind;
  // reference to the instance of the module that initiates the request
  public final WeakReference moduleRef;

  /**
   * The module is held weakly so a pending job does not keep it alive; the static handlers receive
   * the reference and must cope with it being cleared.
   */
  public ForumBridgeCallback(final WeakReference moduleRef, final int kind) {
    this.kind = kind;
    this.moduleRef = moduleRef;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void call(final Object o) {
    // Kind 0 treats the value as a prerequisite result; every other kind casts it to Throwable, so
    // a wrong kind fails with ClassCastException.
    switch (kind) {
      case 0:
        ForumBridgeModule.onCreateGroupPrerequisite(moduleRef, (GroupCreationPrerequisite) o);
        break;
      default:
        ForumBridgeModule.onCreateGroupError(moduleRef, (Throwable) o);
    }
  }
}
