// Stand-in for AppCompat's AppCompatActivity under another name; e.l_2 is that class.
package base;

public class BaseActivity extends e.l_2 {
}
