// Stand-in for the Play ads SDK's obfuscated task failure (not served).
package app.support;

public class TaskFailedException extends Exception {
}
