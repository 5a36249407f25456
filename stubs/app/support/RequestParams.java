// Stand-in for the Play ads SDK's obfuscated request params (not served).
package app.support;

public class RequestParams {
}
