// Stand-in for kotlinx.coroutines' scope builders (obfuscated name): CoroutineScope(context) and launch.
package e3;

public class v_2 {
    public static Object a(N2.i_2 context) {
        return context;
    }

    public static void i(Object scope, Object block) {
    }
}
