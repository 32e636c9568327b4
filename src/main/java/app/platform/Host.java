/*
 * Lets callers ask whether the host is currently running.
 */
package app.platform;

public interface Host
  {
  boolean isRunning();
  }
