// Stand-in for the Play ads SDK's obfuscated ListenableFuture (not served), on CompletableFuture.
package app.support;

import java.util.concurrent.CompletableFuture;

public class TaskFuture extends CompletableFuture<Object> {
}
