// Stand-in for a merged library callback (invented name): only its kind.
package app.wrapper;

public class TaggedCallback {
    public final int kind;

    public TaggedCallback(int kind) {
        this.kind = kind;
    }
}
