// Stand-in for the Play ads SDK's obfuscated service module (not served): its component's task runner.
package app.support;

public class ServiceModule implements Provider {
    public final Component component = new Component();

    public Object get() { return component.taskRunner; }

    public static final class Component {
        public final TaskRunner taskRunner = new TaskRunner();
    }
}
