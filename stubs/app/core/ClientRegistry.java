// Stand-in for a Play services measurement component (invented name).
package app.core;

public abstract class ClientRegistry extends InitializableComponent {
    public ClientRegistry(MeasurementContext context) {
        super(context);
    }
}
