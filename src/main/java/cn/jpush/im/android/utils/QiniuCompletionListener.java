/*
 * Handles the end of a Qiniu upload for its MediaUploader and picks one of three outcomes. A
 * rejected token sends the uploader back through fetchUploadToken; that result returns to
 * UploadTokenCallback and counts against its retry limit. A value of a from 200 to 299 finishes as
 * a success and then sends the final 1.0 progress for messages. Anything else, including a null
 * result, finishes with status 871403.
 */
package cn.jpush.im.android.utils;

import cn.jpush.android.util.r;

import org.json.JSONObject;

final class QiniuCompletionListener implements com.qiniu.android.jpush.storage.g {
    private static final String[] STRINGS;
    final MediaUploader uploader;

    // Decodes the obfuscated string table.
    static {
        String[] strings = new String[5];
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
                        key = 2;
                        break;
                    case 1:
                        key = 56;
                        break;
                    case 2:
                        key = 116;
                        break;
                    case 3:
                        key = 42;
                        break;
                    default:
                        key = 54;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            } while (length > pos);
            String decoded = new String(chars).intern();
            switch (stage) {
                case 0:
                    strings[slot] = decoded;
                    encoded = "";
                    slot = 2;
                    stage = 1;
                    break;
                case 1:
                    strings[slot] = decoded;
                    encoded = "";
                    slot = 3;
                    stage = 2;
                    break;
                case 2:
                    strings[slot] = decoded;
                    slot = 4;
                    encoded = "";
                    stage = 3;
                    break;
                case 3:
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

    QiniuCompletionListener(MediaUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void a(com.qiniu.android.jpush.http.g uploadInfo, JSONObject response) {
        new StringBuilder(STRINGS[4]).append(uploadInfo.c).append(STRINGS[0]).append(response);
        r.b();
        // Requires a non-null d. Then d equal to STRINGS[1], or a equal to 401, refetches the
        // token before the success range is checked, reusing the uploader's file name and local
        // path.
        if (uploadInfo != null && uploadInfo.d != null && (uploadInfo.d.equals(STRINGS[1]) || uploadInfo.a == 401)) {
            // The token was rejected, so request a new one.
            r.b();
            MediaUploader.fetchUploadToken(this.uploader.contentType, this.uploader.fileName, this.uploader.localPath, this.uploader.tokenCallback);
        } else if (uploadInfo != null && uploadInfo.a >= 200 && uploadInfo.a < 300) {
            r.b();
            // The success callback runs before the 1.0 progress update below, which is the reverse
            // of the order used in UpyunResultListener.
            this.uploader.onUploadFinished(true, 0, STRINGS[2]);
            if (this.uploader.isMessage) {
                CallbackUtils.dispatchProgressUpdate(this.uploader.message.getTargetType(), this.uploader.message.getTargetID(), this.uploader.message.getId(), 1.0d);
            }
        } else {
            // Reached for a null uploadInfo, for any a outside 200 to 299 that does not trigger a
            // refetch, and for a 401 whose d is null.
            this.uploader.onUploadFinished(false, 871403, STRINGS[3]);
        }
    }
}
