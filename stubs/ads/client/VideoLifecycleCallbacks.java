// Stand-in for the Play ads SDK's obfuscated IVideoLifecycleCallbacks (not served).
package ads.client;

import android.os.IInterface;

public interface VideoLifecycleCallbacks extends IInterface {
    void g();

    void f();

    void e();

    void a();

    void p2(boolean muted);
}
