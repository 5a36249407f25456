// Stand-in for the Play ads SDK's obfuscated full-screen ad (not served): keeps its failure.
package app.support;

public class op0 {
    public boolean l;
    public fu0 failure;

    public void c0(fu0 failure) { this.failure = failure; }
}
