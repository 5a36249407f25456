// Stand-in for the Play ads SDK's obfuscated messaging listener wrapper (not served).
package app.support;

public interface kp1 {
    void d(hp1 payload, Object extra);
}
