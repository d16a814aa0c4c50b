// Stand-in for Play services measurement's consent record (invented name).
package app.core;

public class ConsentRecord {
}
