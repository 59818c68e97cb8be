// Stand-in for React Native's com.facebook.react.bridge.ReactContext (no JS engine here).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The context that native modules and views of a React instance share. No JS instance runs here:
 * calls to JS modules are dropped, and no activity is ever attached.
 */
public class ReactContext extends ContextWrapper {

  private final CopyOnWriteArraySet<LifecycleEventListener> lifecycleEventListeners =
      new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<ActivityEventListener> activityEventListeners =
      new CopyOnWriteArraySet<>();

  public ReactContext(Context base) {
    super(base);
  }

  /**
   * The JS module of the given interface. With no JS engine every call on it is dropped (and
   * answers null).
   */
  public <T> T getJSModule(Class<T> jsInterface) {
    InvocationHandler dropCall = new InvocationHandler() {
      @Override
      public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
          switch (method.getName()) {
            case "equals":
              return proxy == args[0];
            case "hashCode":
              return System.identityHashCode(proxy);
            default:
              return jsInterface.getName() + " (no JS engine)";
          }
        }
        return null;
      }
    };
    return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(),
        new Class<?>[] {jsInterface}, dropCall));
  }

  /** The host activity attached to the running React instance; there is none here. */
  public Activity getCurrentActivity() {
    return null;
  }

  public void addLifecycleEventListener(LifecycleEventListener listener) {
    lifecycleEventListeners.add(listener);
  }

  public void addActivityEventListener(ActivityEventListener listener) {
    activityEventListeners.add(listener);
  }

  /** With no React instance to hand it to, the exception is thrown again. */
  public void handleException(Exception e) {
    throw new RuntimeException(e);
  }
}
