// Stand-in for an AndroidX fragment menu provider (obfuscated name): its host a.
package androidx.fragment.app;

public class B_2 {
    public Host a;

    public interface Host {
        /** Dispatches the menu item selection. */
        boolean o();
    }
}
