// Stand-in for Play services measurement's audience filter component (invented name).
package app.core;

public class FilterEvaluator extends ServiceBase {
    public FilterEvaluator(MeasurementContext context) {
        super(context);
    }
}
