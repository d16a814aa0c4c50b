// Stand-in for datatransport's Priority (obfuscated name).
package K0;

public enum c {
    DEFAULT,
    HIGHEST
}
