// Stand-in for Kotlin's ResultKt (obfuscated name).
package T1;

public final class b_2 {
    /** throwOnFailure: a failed result holds its Throwable. */
    public static void V(Object result) {
        if (result instanceof Throwable) {
            throw new IllegalStateException((Throwable) result);
        }
    }
}
