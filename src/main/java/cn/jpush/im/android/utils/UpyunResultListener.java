/*
 * Handles the result of an Upyun upload for its MediaUploader. On success it sends the final 1.0
 * progress for messages and then finishes with status 0. A 401 or 403 requests a fresh token,
 * which returns through UploadTokenCallback and counts against its three attempts. Any other
 * status finishes with 871403.
 */
package cn.jpush.im.android.utils;

import cn.jpush.android.util.r;

final class UpyunResultListener implements com.upyun.jpush.api.listener.a_2 {
    private static final String[] STRINGS;
    final MediaUploader uploader;

    // Decodes the obfuscated string table.
    static {
        String[] strings = new String[2];
        String encoded = "";
        int stage = -1;
        int slot = 0;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            do {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 95;
                        break;
                    case 1:
                        key = 101;
                        break;
                    case 2:
                        key = 22;
                        break;
                    case 3:
                        key = 98;
                        break;
                    default:
                        key = 124;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            } while (length > pos);
            String decoded = new String(chars).intern();
            switch (stage) {
                case 0:
                    strings[slot] = decoded;
                    STRINGS = strings;
                    break decode;
                default:
                    strings[slot] = decoded;
                    encoded = "";
                    slot = 1;
                    stage = 0;
                    break;
            }
        }
    }

    UpyunResultListener(MediaUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void a(boolean success, int statusCode) {
        if (success) {
            if (this.uploader.isMessage) {
                // The 1.0 update goes out before onUploadFinished, so message listeners see
                // completion before the send callback.
                CallbackUtils.dispatchProgressUpdate(this.uploader.message.getTargetType(), this.uploader.message.getTargetID(), this.uploader.message.getId(), 1.0d);
            }
            this.uploader.onUploadFinished(true, 0, STRINGS[0]);
        } else if (statusCode != 401 && statusCode != 403) {
            // Reached only on failure with a status other than 401 or 403, for example 500.
            this.uploader.onUploadFinished(false, 871403, STRINGS[1]);
        } else {
            // The credentials were rejected, so request a new token.
            r.b();
            // Reuses the same file name and local path as the first attempt, so the retried upload
            // targets the same remote path.
            MediaUploader.fetchUploadToken(this.uploader.contentType, this.uploader.fileName, this.uploader.localPath, this.uploader.tokenCallback);
        }
    }
}
