// Stand-in for emoji2's MetadataRepo (invented name).
package common;

import android.graphics.Typeface;

public class EmojiMetadataRepo {
    public final Typeface typeface;
    public final Object metadataList;

    public EmojiMetadataRepo(Typeface typeface, Object metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
