/*
 * One ComponentFactory type serves seven Firebase components. Each static instance carries a fixed
 * mode, and create switches on it. Most modes delegate to the matching registrar's static factory
 * method, while mode 3 constructs the heartbeat info directly.
 */
package app.firebase.components;

import android.content.Context;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class FirebaseComponentFactory implements ComponentFactory {

  /**
   * Any mode outside 0 to 5 behaves like 6, because create's default branch handles it.
   */
  public FirebaseComponentFactory(int mode) {
    this.mode = mode;
  }

  /**
   * Each constant's mode must match its case number in create. If these numbers change without the
   * switch changing too, registrations get the wrong component.
   */
  public static final FirebaseComponentFactory abtRegistrar = new FirebaseComponentFactory(0);
  public static final FirebaseComponentFactory transportRegistrar = new FirebaseComponentFactory(1);
  public static final FirebaseComponentFactory dynamicLinkRegistrar = new FirebaseComponentFactory(2);
  public static final FirebaseComponentFactory heartBeatInfoFactory = new FirebaseComponentFactory(3);
  public static final FirebaseComponentFactory installationsRegistrar = new FirebaseComponentFactory(4);
  public static final FirebaseComponentFactory userAgentPublisherFactory = new FirebaseComponentFactory(5);
  public static final FirebaseComponentFactory remoteConfigRegistrar = new FirebaseComponentFactory(6);

  public final int mode;

  @Override
  public Object create(ComponentContainer container) {
    switch (mode) {
      case 0:
        return AbtRegistrar.a(container);
      case 1:
        return TransportRegistrar.a(container);
      case 2:
        return FirebaseDynamicLinkRegistrar.a(container);
      case 3:
        // Mode 3 is the only branch that builds an object here rather than delegating to a
        // registrar's static method. It pulls its two dependencies from the same container.
        return new DefaultHeartBeatInfo(container.a(Context.class), container.c(HeartBeatConsumer.class));
      case 4:
        return FirebaseInstallationsRegistrar.a(container);
      case 5:
        return DefaultUserAgentPublisher.b(container);
      default:
        return RemoteConfigRegistrar.a(container);
    }
  }
}
