// Stand-in for the Play ads SDK's obfuscated ad request (not served): whether it is done.
package app.support;

public class AdRequest {
    public volatile boolean done;
}
