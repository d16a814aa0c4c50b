// Stand-in for AppCompat's MenuBuilder (obfuscated name).
package k;

public abstract class m_2 {
    /** getRootMenu. */
    public m_2 k() {
        return this;
    }

    /** close. */
    public abstract void c(boolean allMenusAreClosing);
}
