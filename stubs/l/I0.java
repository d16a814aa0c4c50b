// Stand-in for AppCompat's MenuItemHoverListener (obfuscated name).
package l;

import k.m_2;
import k.o_2;

public interface I0 {
    /** onItemHoverEnter. */
    void c(m_2 menu, o_2 item);

    /** onItemHoverExit. */
    void u(m_2 menu, o_2 item);
}
