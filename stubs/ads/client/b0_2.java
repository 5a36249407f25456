// Stand-in for the Play ads SDK's obfuscated IAdLoader (not served).
package ads.client;

import android.os.IInterface;

public interface b0_2 extends IInterface {
    void x2(p3_2 adRequest);
}
