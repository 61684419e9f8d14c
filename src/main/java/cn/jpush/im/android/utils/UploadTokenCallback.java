/*
 * Receives the upload-token result for one MediaUploader and starts the upload with the provider
 * named in that result. Qiniu uploads go to uploadWithQiniu, while Upyun uploads start here after
 * the remote path is built and the media id is set. When credentials are rejected, the completion
 * listeners refetch the token, each refetch returns here, and retryCount caps provider attempts at
 * three per uploader. Each failure path ends in onUploadFinished with an error status.
 */
package cn.jpush.im.android.utils;

import cn.jpush.android.util.r;
import cn.jpush.im.android.tasks.GetUploadTokenTask;

import java.io.File;

final class UploadTokenCallback extends GetUploadTokenTask.GetTokenCallback {
    private static final String[] STRINGS;
    /**
     * Counts provider attempts over the lifetime of the uploader and is never reset, so the cap
     * covers the first upload and all token refreshes together.
     */
    int retryCount = 0;
    final MediaUploader uploader;

    // Decodes the obfuscated string table.
    static {
        String[] strings = new String[6];
        int slot = 0;
        String encoded = "";
        int stage = -1;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            do {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 123;
                        break;
                    case 1:
                        key = 61;
                        break;
                    case 2:
                        key = 39;
                        break;
                    case 3:
                        key = 4;
                        break;
                    default:
                        key = 7;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            } while (length > pos);
            String decoded = new String(chars).intern();
            switch (stage) {
                case 0:
                    strings[slot] = decoded;
                    slot = 2;
                    encoded = "";
                    stage = 1;
                    break;
                case 1:
                    strings[slot] = decoded;
                    slot = 3;
                    encoded = "";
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
                    slot = 5;
                    encoded = "";
                    stage = 4;
                    break;
                case 4:
                    strings[slot] = decoded;
                    STRINGS = strings;
                    break decode;
                default:
                    strings[slot] = decoded;
                    slot = 1;
                    encoded = "";
                    stage = 0;
                    break;
            }
        }
    }

    UploadTokenCallback(MediaUploader uploader) {
        super(false);
        this.uploader = uploader;
    }

    @Override
    public final void gotResult(int status, String desc, String provider, String upToken, String appKey, String secret) {
        // A failed token request is reported with the task's own status and description and is not
        // counted as an attempt.
        if (status != 0) {
            this.uploader.onUploadFinished(false, status, desc);
        } else if (this.retryCount < 3) {
            this.retryCount++;
            // Exponential back-off before each attempt.
            try {
                // Sleeps on the calling thread before every attempt, including the first: attempts
                // 1, 2 and 3 wait 2000, 4000 and 8000 ms. An interruption is only printed, and the
                // attempt still runs.
                Thread.sleep((long) (Math.pow(2.0d, (double) this.retryCount) * 1000.0d));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (provider.equals(STRINGS[1])) {
                r.b();
                this.uploader.uploadWithQiniu(upToken);
            } else if (provider.equals(STRINGS[5])) {
                new StringBuilder(STRINGS[3]).append(appKey).append(STRINGS[4]).append(secret);
                r.b();
                new com.upyun.jpush.api.c_2();
                // Follows the same pattern as uploadWithQiniu but uses MediaUploader.STRINGS[2] as
                // the prefix, so both providers produce prefix/contentType/fileName paths.
                this.uploader.remotePath = new StringBuilder(MediaUploader.STRINGS[2]).append(File.separator).append(this.uploader.contentType.toString()).append(File.separator).append(this.uploader.fileName).toString();
                if (this.uploader.isMessage) {
                    // Set before the upload so that onUploadFinished saves the remote path with
                    // the content on success.
                    this.uploader.mediaContent.setMediaID(this.uploader.remotePath);
                }
                try {
                    // Progress and result go to the uploader's shared Upyun listeners. An
                    // exception thrown synchronously ends the upload with 871403.
                    com.upyun.jpush.api.c_2.a(appKey, secret, this.uploader.contentType, this.uploader.localPath, this.uploader.upyunProgressListener, this.uploader.upyunResultListener);
                } catch (Exception e2) {
                    this.uploader.onUploadFinished(false, 871403, MediaUploader.STRINGS[1]);
                    e2.printStackTrace();
                }
            } else {
                r.b();
                // A provider matching neither name ends with 871403 and no upload is made.
                this.uploader.onUploadFinished(false, 871403, STRINGS[0]);
            }
        } else {
            r.e();
            // A successful token result that arrives after three attempts ends with 871402 instead
            // of starting another upload.
            this.uploader.onUploadFinished(false, 871402, STRINGS[2]);
        }
    }
}
