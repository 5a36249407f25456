/*
 * Minimal start and stop contract with a query for whether the object is currently running.
 */
package app.support;

public interface Playable {
    void start();

    void stop();

    boolean isRunning();
}
