// Stand-in for the Play ads SDK's obfuscated ad response info (not served): the adapter it names.
package app.support;

public class ResponseInfo {
    public Object instance;
}
