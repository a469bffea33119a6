// Stand-in for ChannelLogoUtils of androidx.tvprovider (androidx.tvprovider:tvprovider), whose
// artifact is not served by any registry reachable here. Only the method the app calls is
// present: it decodes the image at the given URI and writes it as PNG to the channel's logo URI
// (android.media.tv.TvContract.buildChannelLogoUri). Does I/O: call it off the main thread.
package androidx.tvprovider.media.tv;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.tv.TvContract;
import android.net.Uri;
import android.util.Log;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ChannelLogoUtils {
    private static final String TAG = "ChannelLogoUtils";

    private ChannelLogoUtils() {
    }

    /** Stores the image at logoUri as the channel's logo; false when it cannot be read or written. */
    public static boolean storeChannelLogo(Context context, long channelId, Uri logoUri) {
        ContentResolver resolver = context.getContentResolver();
        Bitmap logo;
        try (InputStream in = resolver.openInputStream(logoUri)) {
            logo = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "Cannot read channel logo " + logoUri, e);
            return false;
        }
        if (logo == null) {
            Log.w(TAG, "Channel logo is not a decodable image: " + logoUri);
            return false;
        }
        Uri target = TvContract.buildChannelLogoUri(channelId);
        try (OutputStream out = resolver.openOutputStream(target)) {
            if (out == null) {
                return false;
            }
            boolean written = logo.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return written;
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "Cannot write channel logo for channel " + channelId, e);
            return false;
        }
    }
}
