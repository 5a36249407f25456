// Stand-in for the Play ads SDK's obfuscated result module (not served).
package app.support;

public class ResultModule {
    public Object result;
}
