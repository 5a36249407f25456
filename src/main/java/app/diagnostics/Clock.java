/*
 * Exposes start and end times, each as a long value.
 */
package app.diagnostics;

public interface Clock {
  long getStartTime();

  long getEndTime();
}
