// Stand-in for the Play ads SDK's obfuscated response sink (not served): keeps the response.
package app.support;

public class ResultSink {
    public Response response;

    public void set(Response response) { this.response = response; }
}
