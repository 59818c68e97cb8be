/*
 * ThreadFactory that gives every thread it creates the single name passed at construction, with no
 * numbering added.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
 public final String threadName;

@Override
public final Thread newThread(Runnable r) {
String threadName = this.threadName;
return new Thread(r, threadName);}

public NamedThreadFactory(String threadName) {this.threadName = threadName;}}
