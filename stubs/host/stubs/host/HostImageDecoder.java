/*
 * Stand-in on the host (Robolectric) for the device's image decoding from a file descriptor:
 * ImageView.setImageURI with a file or content Uri decodes through ImageDecoder's
 * nCreate(FileDescriptor, ...), which the host's ImageDecoder lacks on SDK 35. It reads the picture
 * as a stream with the host's own decoder. Loaded through src/test/resources/robolectric.properties.
 */
package stubs.host;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
public class HostImageDecoder extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
            ImageDecoder.Source source) {
        // The descriptor stays open: the caller's AssetFileDescriptor owns and closes it.
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[16 * 1024], source);
    }
}
