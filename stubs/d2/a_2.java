// Stand-in for Crashlytics' BreadcrumbSource (obfuscated name).
package d2;

public interface a_2 {
    /** registerBreadcrumbHandler. */
    void m(e2.q_2 handler);
}
