// Stand-in for the Play ads SDK's obfuscated cache-dir supplier (not served).
package app.support;

import java.io.File;

public interface CacheDirProvider {
    File getCacheDir();
}
