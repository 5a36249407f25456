/*
 * Factory whose get() returns the module's result field cast to LoadResult, making no new object.
 */
package app.support;

public final class ResultProvider implements Factory {
    public final ResultModule module;

    public ResultProvider(ResultModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return (LoadResult) this.module.result;
    }
}
