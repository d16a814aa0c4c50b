// Stand-in for AppCompat's MenuPresenter.Callback (obfuscated name).
package k;

public interface x_2 {
    /** onCloseMenu. */
    void b(m_2 menu, boolean allMenusAreClosing);

    /** onOpenSubMenu. */
    boolean d(m_2 subMenu);
}
