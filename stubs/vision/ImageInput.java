/* Stand-in for ML Kit's InputImage: the image's bytes, read at once through the ContentResolver. */
package vision;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class ImageInput {
    public final byte[] bytes;

    private ImageInput(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ImageInput fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return new ImageInput(in.readAllBytes());
        }
    }
}
