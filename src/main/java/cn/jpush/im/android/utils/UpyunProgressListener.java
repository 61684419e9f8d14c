/*
 * Converts Upyun byte counts into a fraction and, in message mode, records and forwards rising
 * values the same way ProgressCallback does.
 */
package cn.jpush.im.android.utils;

final class UpyunProgressListener implements com.upyun.jpush.api.listener.b_2 {
    double lastProgress;
    final MediaUploader uploader;

    UpyunProgressListener(MediaUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void a(long bytesWritten, long bytesTotal) {
        // For example, 512 of 2048 bytes gives 0.25. The final 1.0 is left to UpyunResultListener.
        double progress = ((double) bytesWritten) / (((double) bytesTotal) * 1.0d);
        // lastProgress starts at 0.0 and only increases, so repeated and lower values are dropped.
        if (this.lastProgress < progress && progress != 1.0d) {
            this.lastProgress = progress;
            if (this.uploader.isMessage) {
                String targetId = this.uploader.message.getTargetID();
                int messageId = this.uploader.message.getId();
                MediaUploader.uploadProgress.put(new StringBuilder(String.valueOf(targetId)).append(messageId).toString(), Double.valueOf(progress));
                CallbackUtils.dispatchProgressUpdate(this.uploader.message.getTargetType(), targetId, messageId, progress);
            }
        }
    }
}
