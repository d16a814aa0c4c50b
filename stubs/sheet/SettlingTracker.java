// Stand-in for Material's SideSheetBehavior.StateSettlingTracker (invented name).
package sheet;

public abstract class SettlingTracker {
    public boolean settlingPosted;
    public Object behavior;
    public int targetState;

    /** continueSettlingToState. */
    public abstract void settleToState(int state);
}
