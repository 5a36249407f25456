// Stand-in for the Play ads SDK's obfuscated result holder (not served).
package app.support;

public final class ResultHolder {
    public Object result;
}
