// Stand-in for an R8-outlined StringBuilder helper that the decompiled code names under androidx.recyclerview.
package androidx.recyclerview.widget;

public final class o_2 {
    public static StringBuilder a(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
