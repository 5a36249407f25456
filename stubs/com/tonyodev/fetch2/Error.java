// Stand-in for Fetch2's com.tonyodev.fetch2.Error.
package com.tonyodev.fetch2;

public enum Error { UNKNOWN, CONNECTION_TIMED_OUT, UNKNOWN_HOST, HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL }
