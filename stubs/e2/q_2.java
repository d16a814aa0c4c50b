// Stand-in for Crashlytics' BreadcrumbHandler (obfuscated name): its core a.
package e2;

public class q_2 {
    public s_2 a;
}
