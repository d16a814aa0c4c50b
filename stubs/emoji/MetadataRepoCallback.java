// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback (invented name).
package emoji;

import common.EmojiMetadataRepo;

public interface MetadataRepoCallback {
    void onLoaded(EmojiMetadataRepo repo);

    void onFailed(Throwable error);
}
