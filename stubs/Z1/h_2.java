// Stand-in for Firebase's DelegatingScheduledFuture (obfuscated name).
package Z1;

public class h_2 extends r.i_2 {
}
