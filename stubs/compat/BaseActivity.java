// Stand-in for AppCompat's AppCompatActivity under another name; e.l_2 is that class.
package compat;

public class BaseActivity extends e.l_2 {
}
