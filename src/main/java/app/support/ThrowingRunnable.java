/*
 * Task contract whose execute() may fail with the checked TaskFailedException.
 */
package app.support;

public interface ThrowingRunnable {
    void execute() throws TaskFailedException;
}
