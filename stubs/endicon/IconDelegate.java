// Stand-in for Material's EndIconDelegate (invented name).
package endicon;

public abstract class IconDelegate {
    public abstract void updateIconState(boolean show);
}
