// Stand-in for emoji2's MetadataListReader (invented name): the font metadata format is not stood in, so reading fails.
package metadata;

import java.io.IOException;
import java.nio.MappedByteBuffer;

public final class MetadataReader {
    public static Object read(MappedByteBuffer buffer) throws IOException {
        throw new IOException("Emoji metadata cannot be read by this stand-in");
    }
}
