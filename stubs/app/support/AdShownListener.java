// Stand-in for the Play ads SDK's obfuscated ad-shown listener (not served): counts its calls.
package app.support;

public class AdShownListener {
    public final ViewRef viewRef = new ViewRef();
    public int shown;

    public void onAdShown() { shown++; }

    public static final class ViewRef {
        public Object view;
    }
}
