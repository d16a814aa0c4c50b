// Stand-in for Kotlin's CoroutineSingletons (obfuscated name).
package O2;

public enum a_2 {
    COROUTINE_SUSPENDED
}
