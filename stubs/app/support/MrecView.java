// Stand-in for the Play ads SDK's obfuscated MREC view (not served).
package app.support;

public class MrecView {
    public AdShownListener shownListener;
    public Object adView;
}
