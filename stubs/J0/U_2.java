// Stand-in for the FIT SDK's FitRuntimeException (obfuscated name).
package J0;

public class U_2 extends RuntimeException {
    public U_2(String message) {
        super(message);
    }
}
