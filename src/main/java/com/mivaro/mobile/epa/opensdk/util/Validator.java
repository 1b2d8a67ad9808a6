package com.mivaro.mobile.epa.opensdk.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.regex.Pattern;

/**
 * The open SDK's checks of an account (an e-mail address or a mainland mobile number), its masked form, and the
 * listener that puts a loaded image code into its view.
 */
public class Validator {

    public static final Pattern ACCOUNT_PATTERN = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    public static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

    /** Told when an image is in its view, or when none could be loaded. */
    public interface ImageCallback {
        void onImageLoaded(boolean success);
    }

    /** A mobile number shows its first three and last four digits, an e-mail address the first letter of its name. */
    public static String maskAccount(String account) {
        if (account == null || account.isEmpty()) {
            return "";
        }
        int at = account.indexOf('@');
        if (at > 0) {
            return account.charAt(0) + "***" + account.substring(at);
        }
        if (account.length() == 11) {
            return account.substring(0, 3) + "****" + account.substring(7);
        }
        return account;
    }

    /** Sets the image loaded for url into imageView (errorRes, when not 0, on failure) and tells callback. */
    public static ImageLoader.ImageListener createImageListener(final ImageView imageView, final int defaultRes,
            final int errorRes, final String url, final ImageCallback callback) {
        if (defaultRes != 0) {
            imageView.setImageResource(defaultRes);
        }
        return new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                Bitmap bitmap = container.getBitmap();
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    callback.onImageLoaded(true);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorRes != 0) {
                    imageView.setImageResource(errorRes);
                }
                callback.onImageLoaded(false);
            }
        };
    }
}
