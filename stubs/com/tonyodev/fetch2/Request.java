// Stand-in for Fetch2's com.tonyodev.fetch2.Request (url + target file path).
package com.tonyodev.fetch2;

public class Request {
    final String url, file;
    final int id;
    public Priority priority = Priority.NORMAL;
    public NetworkType networkType = NetworkType.ALL;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        id = url.hashCode() * 31 + file.hashCode();
    }
}
