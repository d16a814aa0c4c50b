// Stand-in for Play services' Task (obfuscated name), a CompletableFuture.
package p1;

import java.util.concurrent.CompletableFuture;

public class m_2 extends CompletableFuture<Object> {
}
