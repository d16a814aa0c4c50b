// Stand-in for Firebase Sessions' SessionEvent (obfuscated name).
package F2;

public class I_2 {
}
