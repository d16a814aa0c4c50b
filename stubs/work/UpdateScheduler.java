// Stand-in for a library task scheduler (invented name): its executor.
package work;

public class UpdateScheduler {
    public Object executor;
}
