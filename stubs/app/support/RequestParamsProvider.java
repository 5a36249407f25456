// Stand-in for the Play ads SDK's obfuscated request params provider (not served).
package app.support;

public class RequestParamsProvider implements Provider {
    public final RequestParams params = new RequestParams();

    public RequestParams provide() { return params; }

    public Object get() { return provide(); }
}
