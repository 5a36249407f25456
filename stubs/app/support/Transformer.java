// Stand-in for the Play ads SDK's copy of Guava's AsyncFunction (not served).
package app.support;

public interface Transformer {
    TaskFuture apply(Object obj);
}
