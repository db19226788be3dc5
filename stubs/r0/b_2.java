// Guava join: r0.b_2 = com.google.common.util.concurrent.ListenableFuture as the camera provider's future is typed where its await is cancelled (app.news.CancelOnError).
package r0;

public interface b_2<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
