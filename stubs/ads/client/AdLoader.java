// Stand-in for the Play ads SDK's obfuscated IAdLoader (not served).
package ads.client;

import android.os.IInterface;

public interface AdLoader extends IInterface {
    void loadAd(AdLoadRequest adRequest);
}
