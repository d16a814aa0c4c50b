// Stand-in for AndroidX concurrent's AbstractResolvableFuture (obfuscated name), a CompletableFuture.
package r;

import java.util.concurrent.CompletableFuture;

public class i_2 extends CompletableFuture<Object> {
    /** set. */
    public boolean j(Object value) {
        return complete(value);
    }

    /** setException. */
    public boolean k(Throwable error) {
        return completeExceptionally(error);
    }
}
