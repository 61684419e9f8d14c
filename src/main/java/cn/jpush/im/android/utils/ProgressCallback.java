/*
 * Receives upload progress from the Qiniu path and, in message mode, records it in
 * MediaUploader.uploadProgress and forwards it through CallbackUtils.
 */
package cn.jpush.im.android.utils;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;

final class ProgressCallback extends ProgressUpdateCallback {

    /**
     * Starts at 0.0 and only rises, so repeated, lower or zero values are dropped; for example,
     * 0.3, 0.2, 0.5 forwards 0.3 and then 0.5.
     */
    double lastProgress;

    final MediaUploader uploader;

    ProgressCallback(MediaUploader uploader) {
        super(false);
        this.uploader = uploader;
    }

    @Override
    public final void onProgressUpdate(double progress) {
        // A progress of exactly 1.0 is skipped here, because QiniuCompletionListener sends the
        // final 1.0 after a successful upload.
        if (this.lastProgress < progress && progress != 1.0d) {
            this.lastProgress = progress;
            if (this.uploader.isMessage) {
                String targetId = this.uploader.message.getTargetID();
                int messageId = this.uploader.message.getId();
                MediaUploader.uploadProgress.put(new StringBuilder(String.valueOf(targetId)).append(messageId).toString(), Double.valueOf(progress));
                CallbackUtils.dispatchProgressUpdate(this.uploader.message.getTargetType(), targetId, messageId, this.lastProgress);
            }
        }
    }
}
