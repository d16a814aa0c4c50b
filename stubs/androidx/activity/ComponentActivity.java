// Stand-in for AndroidX's ComponentActivity: a plain framework Activity.
package androidx.activity;

public class ComponentActivity extends android.app.Activity {
}
