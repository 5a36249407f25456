// Stand-in for the Play ads SDK's obfuscated request queue (not served).
package app.support;

public class RequestQueue {
}
