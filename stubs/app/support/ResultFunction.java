// Stand-in for the Play ads SDK's obfuscated result function (not served): hands back the held result.
package app.support;

import java.util.function.Function;

public final class ResultFunction implements Function<Object, Object> {
    public final int kind;
    public final ResultHolder holder;

    public ResultFunction(int kind, ResultHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    public Object apply(Object value) { return holder.result != null ? holder.result : value; }
}
