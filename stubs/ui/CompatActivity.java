// Stand-in for AndroidX's ComponentActivity (obfuscated name): a plain framework Activity.
package ui;

public class CompatActivity extends android.app.Activity {
}
