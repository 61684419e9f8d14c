/*
 * Base class for standalone file-upload callbacks, which receive a status, a description and the
 * remote path of the uploaded file. In file mode MediaUploader calls the three-argument gotResult
 * directly, so subclasses implement that form.
 */
package cn.jpush.im.android.utils;

import cn.jpush.android.util.r;
import cn.jpush.im.api.BasicCallback;

public abstract class UploadCallback extends BasicCallback {
    private static final String TAG;

    public abstract void gotResult(int status, String desc, String remotePath);

    // Decodes the obfuscated tag.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        do {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 69;
                    break;
            }
            chars[pos] = (char) (key ^ chars[pos]);
            pos++;
        } while (length > pos);
        TAG = new String(chars).intern();
    }

    /**
     * Passes isSync unchanged to BasicCallback; the no-argument constructor leaves the choice to
     * BasicCallback's default.
     */
    protected UploadCallback(boolean isSync) {
        super(isSync);
    }

    protected UploadCallback() {
    }

    /**
     * The inherited two-argument form discards state and desc and forwards -1, an empty
     * description and a null remote path, so subclasses never see the values passed to it.
     */
    @Override
    public void gotResult(int state, String desc) {
        r.e();
        gotResult(-1, "", null);
    }
}
