// Stand-in for emoji2's EmojiTextViewHelper (obfuscated name).
package a0;

import android.widget.TextView;

public class g_2 {
    public final TextView textView;

    public g_2(TextView textView) {
        this.textView = textView;
    }
}
