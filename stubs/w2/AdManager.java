// Stand-in for the Play ads SDK's obfuscated ad manager (not served): builds format requests.
package w2;

import app.support.AdFormatRequest;

public class AdManager {
    public Object context;

    public Request newRequest(Object context, Object size, String format, Object listener, Object info) { return new Request(format); }

    public static final class Request {
        public final String format;

        Request(String format) { this.format = format; }

        public AdFormatRequest toFormatRequest() { return new AdFormatRequest(format); }
    }
}
