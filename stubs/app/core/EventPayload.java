// Stand-in for Play services measurement's filter result (invented name).
package app.core;

public class EventPayload {
    public int kind;
    public Object filter;
    public Boolean presence;
    public Boolean value;
    public Long latestTimestamp;
    public Long eventTimestamp;
}
