// Stand-in for the Play ads SDK's obfuscated result data (not served).
package app.support;

public class ResultData {
}
