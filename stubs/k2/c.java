// Stand-in for Crashlytics' ReportQueue flush (obfuscated name): its transport holder h.
package k2;

public class c {
    public J.e_2 h;
}
