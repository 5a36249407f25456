// Stand-in for the Play ads SDK's obfuscated request supplier (not served).
package app.support;

public interface AdRequestSupplier {
    AdFormatRequest getRequest();
}
