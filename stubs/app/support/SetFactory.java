// Stand-in for the Play ads SDK's copy of Dagger's SetFactory (not served): a set of its providers' values.
package app.support;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SetFactory {
    public final List<Provider> providers;

    public SetFactory(List<Provider> providers) { this.providers = providers; }

    /**
     * Null values go in, and the set stays mutable; Dagger rejects nulls and returns an
     * unmodifiable set.
     */
    public Set get() {
        Set set = new LinkedHashSet();
        for (Provider provider : providers) {
            set.add(provider.get());
        }
        return set;
    }
}
