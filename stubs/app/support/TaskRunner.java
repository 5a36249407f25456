// Stand-in for the Play ads SDK's obfuscated task runner (not served).
package app.support;

public class TaskRunner {
}
