// Stand-in for the Play ads SDK's obfuscated response supplier (not served).
package app.support;

public interface dd1 {
    ads.client.y1_2 zza_3() throws en1;
}
