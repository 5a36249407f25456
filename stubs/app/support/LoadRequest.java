// Stand-in for the Play ads SDK's obfuscated load request (not served): its params.
package app.support;

public class LoadRequest {
    public Object params;
}
