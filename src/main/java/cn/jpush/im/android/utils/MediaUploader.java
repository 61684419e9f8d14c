/*
 * Uploads a local media file to the storage provider that the session reports, then records the
 * outcome; the file is either a message's attachment or a standalone file. startMessageUpload or
 * startFileUpload fills the shared fields and calls startUpload, which either uploads at once with
 * a cached image token or asks GetUploadTokenTask for a token, after which UploadTokenCallback
 * starts the Qiniu or Upyun upload. The helper listeners built in the constructor keep a reference
 * to this uploader and read its fields, and success, failure and exhausted retries all end in
 * onUploadFinished. Because the listeners are created once, their progress and retry state carries
 * over across token refreshes within one uploader.
 */
package cn.jpush.im.android.utils;

import android.text.TextUtils;

import cn.jpush.android.util.r;
import cn.jpush.im.android.SessionInfo;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MediaContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.internalmodel.ConversationModel;
import cn.jpush.im.android.storage.ConversationCache;
import cn.jpush.im.android.tasks.GetUploadTokenTask;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class MediaUploader {
    static final String[] STRINGS;
    /**
     * Shared by all uploaders. It maps target id concatenated with message id to the last reported
     * fraction; for example, "abc" and 12 give the key "abc12". The progress listeners write
     * entries and onUploadFinished removes them.
     */
    public static Map<String, Double> uploadProgress;
    Message message;
    ContentType contentType;
    MediaContent mediaContent;
    private BasicCallback callback;
    String fileName;
    /**
     * Selects message mode, which updates the stored conversation and uses message callbacks,
     * instead of file mode, which reports remotePath to an UploadCallback.
     */
    boolean isMessage;
    String localPath;
    /**
     * Set just before a provider upload starts, as the provider prefix, content type and file name
     * joined by File.separator.
     */
    String remotePath;
    private com.qiniu.android.jpush.storage.h uploadHandler;
    private ProgressUpdateCallback progressCallback;
    private com.qiniu.android.jpush.storage.g qiniuCompletionListener;
    GetUploadTokenTask.GetTokenCallback tokenCallback;
    com.upyun.jpush.api.listener.b_2 upyunProgressListener;
    com.upyun.jpush.api.listener.a_2 upyunResultListener;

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
                        key = 25;
                        break;
                    case 1:
                        key = 45;
                        break;
                    case 2:
                        key = 99;
                        break;
                    case 3:
                        key = 111;
                        break;
                    default:
                        key = 123;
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
                    // STRINGS and uploadProgress are assigned only on this last stage, after slots
                    // 0 through 5 have been filled in order.
                    STRINGS = strings;
                    uploadProgress = new HashMap<>();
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

    public MediaUploader() {
        this.isMessage = false;
        this.progressCallback = new ProgressCallback(this);
        this.qiniuCompletionListener = new QiniuCompletionListener(this);
        this.tokenCallback = new UploadTokenCallback(this);
        this.upyunProgressListener = new UpyunProgressListener(this);
        this.upyunResultListener = new UpyunResultListener(this);
    }

    private void startUpload() {
        // A null localPath skips this existence check. A path that exists goes on to naming and
        // provider selection, while a missing file fails with 871309 before any token is
        // requested.
        if (this.localPath != null && !new File(this.localPath).exists()) {
            onUploadFinished(false, 871309, STRINGS[5]);
        } else {
            if (this.isMessage) {
                // Message uploads reuse the name taken from the media id already on the content,
                // so the remote object keeps that name; plain files get a freshly generated name.
                this.fileName = SignUtil.extractFileName(this.mediaContent.getMediaID());
            } else {
                this.fileName = SignUtil.generateFileName();
            }
            String provider = SessionInfo.getUploadProvider();
            // A null provider or STRINGS[2] always goes through the token task, whose result names
            // the provider to use; only STRINGS[0] can skip the token request.
            if (provider != null && !provider.equals(STRINGS[2])) {
                if (provider.equals(STRINGS[0])) {
                    // Only images may reuse a cached token; everything else requests a new one.
                    String upToken;
                    switch (this.contentType) {
                        case image:
                            upToken = SessionInfo.getImageUploadToken();
                            break;
                        default:
                            upToken = null;
                            break;
                    }
                    if (TextUtils.isEmpty(upToken)) {
                        fetchUploadToken(this.contentType, this.fileName, this.localPath, this.tokenCallback);
                    } else {
                        uploadWithQiniu(upToken);
                    }
                }
            } else {
                fetchUploadToken(this.contentType, this.fileName, this.localPath, this.tokenCallback);
            }
        }
    }

    final void uploadWithQiniu(String upToken) {
        com.qiniu.android.jpush.storage.c_2 uploadManager = new com.qiniu.android.jpush.storage.c_2();
        // For example, content type image and file name f give STRINGS[0] + "/image/f" with
        // Android's "/" separator.
        this.remotePath = new StringBuilder(STRINGS[0]).append(File.separator).append(this.contentType.toString()).append(File.separator).append(this.fileName).toString();
        if (this.isMessage) {
            // Storing the remote path as the media id before the upload lets onUploadFinished save
            // it through updateMediaContent.
            this.mediaContent.setMediaID(this.remotePath);
        }
        this.uploadHandler = new com.qiniu.android.jpush.storage.h(this.progressCallback);
        // Passes the file, the remote path, the token, qiniuCompletionListener and the handler
        // that wraps progressCallback to the upload call.
        uploadManager.a(new File(this.localPath), this.remotePath, upToken, this.qiniuCompletionListener, this.uploadHandler);
    }

    final void onUploadFinished(boolean isOk, int status, String desc) {
        // A failure status in message mode marks the message send_fail. If the conversation cannot
        // be found or updated, the method returns early: no callback fires and the progress entry
        // stays in uploadProgress.
        if (status != 0 && this.isMessage) {
            ConversationModel conversation = ConversationCache.getInstance().getOrFetchConversation(this.message.getTargetType(), this.message.getTargetID());
            if (conversation == null || !conversation.updateMessageStatus(this.message, MessageStatus.send_fail)) {
                r.d();
                return;
            }
        } else if (this.isMessage) {
            // A success status stores isOk on the content and saves it, together with the media id
            // that was set before the upload.
            this.mediaContent.setFileUploaded(isOk);
            ConversationModel conversation = ConversationCache.getInstance().getOrFetchConversation(this.message.getTargetType(), this.message.getTargetID());
            if (conversation == null || !conversation.updateMediaContent(this.message, this.mediaContent)) {
                r.d();
                return;
            }
        }
        if (this.callback != null) {
            try {
                // Message mode dispatches through CallbackUtils. File mode casts to UploadCallback
                // and passes remotePath too; the cast holds because startFileUpload accepts only
                // that type.
                if (this.isMessage) {
                    CallbackUtils.dispatchCallback(this.callback, status, desc, CallbackUtils.ResultType.DEFAULT);
                } else {
                    ((UploadCallback) this.callback).gotResult(status, desc, this.remotePath);
                }
            } catch (Throwable thr) {
                // An exception thrown by the user callback is caught here, so the progress entry
                // below is still removed.
                r.b(STRINGS[3], STRINGS[4], thr);
            }
        }
        if (this.isMessage) {
            // The key is built the same way the progress listeners build it, so a null target id
            // becomes "null" in both places and the keys still match.
            uploadProgress.remove(this.message.getTargetID() + this.message.getId());
        }
    }

    static void fetchUploadToken(ContentType type, String fileName, String localPath, GetUploadTokenTask.GetTokenCallback callback) {
        // Collects the file length, a resource type that falls back to 1 if detection throws, and
        // the lowercase MD5 of the whole file read into memory. It then runs the token task, which
        // delivers its result to callback.
        long fileLen = new File(localPath).length();
        int resourceType = 1;
        try {
            resourceType = com.upyun.jpush.api.utils.b_2.a(new File(localPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String md5 = SignUtil.md5(FileUtils.readFileBytes(localPath)).toLowerCase();
        new GetUploadTokenTask(type, fileName, resourceType, md5, fileLen, callback, false).execute();
    }

    public final void startMessageUpload(Message message, BasicCallback callback) {
        this.isMessage = true;
        this.message = message;
        // The message content must be a MediaContent; any other content type throws
        // ClassCastException here.
        this.mediaContent = (MediaContent) message.getContent();
        this.localPath = this.mediaContent.getLocalPath();
        this.contentType = message.getContentType();
        this.callback = callback;
        startUpload();
    }

    public final void startFileUpload(File file, UploadCallback callback) {
        this.isMessage = false;
        // File uploads are always typed as image, so startUpload may use the cached image token
        // for them.
        this.contentType = ContentType.image;
        this.localPath = file.getAbsolutePath();
        this.callback = callback;
        startUpload();
    }
}
