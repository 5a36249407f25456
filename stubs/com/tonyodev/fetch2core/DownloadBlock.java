// Stand-in for Fetch2's com.tonyodev.fetch2core.DownloadBlock (a listener parameter type only).
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
