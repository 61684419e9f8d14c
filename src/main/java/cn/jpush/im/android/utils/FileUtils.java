/*
 * Reads and writes whole files as byte arrays, and resolves two base directories once when the
 * class is first loaded. Neither method throws on failure; each returns null instead, so callers
 * must check the result.
 */
package cn.jpush.im.android.utils;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    /**
     * Absolute path of the app's internal files directory, fixed at class load.
     */
    public static final String filesDir;
    public static String externalStoragePath;

    public static File writeBytesToFile(byte[] bytes, String dirPath, String fileName) {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        File file = null;
        try {
            // Missing parent directories are created first. The result of mkdirs is not checked,
            // so a failure here shows up as an exception from createNewFile or the stream.
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dirPath + File.separator + fileName);
            file.createNewFile();
            // FileOutputStream truncates an existing file, so the write replaces the old contents
            // rather than appending to them.
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one that leaves a partly written file, returns null so the
            // caller never gets a file of uncertain content.
            file = null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public static byte[] readFileBytes(String filepath) {
        byte[] buf = null;
        try {
            File file = new File(filepath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks until read returns -1. For example, a 2500-byte file takes
            // three writes of 1024, 1024 and 452 bytes.
            byte[] b = new byte[1024];
            while (true) {
                int len = fis.read(b);
                if (len == -1) {
                    break;
                }
                bos.write(b, 0, len);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return buf;
    }

    static {
        // SdkEnvironment.context must be set before FileUtils is first used, because a null
        // context fails this static initializer and makes the class unusable.
        filesDir = cn.jpush.im.android.SdkEnvironment.context.getFilesDir().getAbsolutePath();
        externalStoragePath = Environment.getExternalStorageDirectory() + "/";
    }
}
