// Stand-in for datatransport's TransportFactory (obfuscated name).
package K0;

public interface e_2 {
}
