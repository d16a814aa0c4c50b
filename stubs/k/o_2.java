// Stand-in for AppCompat's MenuItemImpl (obfuscated name).
package k;

public class o_2 {
}
