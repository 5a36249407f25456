// Stand-in for the Play ads SDK's obfuscated full-screen ad (not served): keeps its failure.
package app.support;

public class FullScreenAd {
    public boolean timedOut;
    public ShowFailureException failure;

    public void setFailure(ShowFailureException failure) { this.failure = failure; }
}
