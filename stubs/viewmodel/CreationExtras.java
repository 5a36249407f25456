// Stand-in for androidx.lifecycle.viewmodel.CreationExtras as the decompiled copies name it: extras by key.
package viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
    public static final CreationExtras Empty = new CreationExtras() {};
    public final Map<Key<?>, Object> map = new LinkedHashMap<>();

    public interface Key<T> {
    }
}
