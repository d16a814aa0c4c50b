// Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener (obfuscated name).
package l;

public interface n_2 {
}
