// Stand-in for an R8 lambda of androidx.lifecycle (the initializer the ViewModelInitializer copy holds).
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializers {
    public static final Function1<Object, ViewModel> DEFAULT = extras -> new ViewModel() {};
}
