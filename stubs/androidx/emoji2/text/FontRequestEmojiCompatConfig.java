// Stand-in for emoji2's FontRequestEmojiCompatConfig: only its metadata loader.
package androidx.emoji2.text;

import android.content.Context;

import emoji.MetadataRepoCallback;
import androidx.core.provider.FontsContractCompat.FontInfo;

public class FontRequestEmojiCompatConfig {
    public abstract static class FontRequestMetadataLoader {
        public final Object mLock = new Object();
        public MetadataRepoCallback mCallback;
        public Context mContext;

        public abstract FontInfo retrieveFontInfo() throws Exception;

        /**
         * Only drops the callback; emoji2 also unregisters its content observer.
         */
        public void cleanUp() {
            synchronized (mLock) {
                mCallback = null;
            }
        }
    }
}
