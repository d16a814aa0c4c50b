// Stand-in for AndroidX core's TypefaceCompat (invented name): impl builds the typeface of the first font file.
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.IOException;

public final class TypefaceFactory {
    public static final Impl impl = (context, fonts, style) -> {
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(fonts[0].uri, "r")) {
            return new Typeface.Builder(file.getFileDescriptor()).build();
        } catch (IOException e) {
            return null;
        }
    };

    public interface Impl {
        Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style);
    }
}
