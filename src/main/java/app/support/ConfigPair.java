/*
 * Immutable pairing of request info with response info, passed along as one value.
 */
package app.support;

public final class ConfigPair {
    public final RequestInfo request;
    public final ResponseInfo response;

    public ConfigPair(RequestInfo request, ResponseInfo response) {
        this.request = request;
        this.response = response;
    }
}
