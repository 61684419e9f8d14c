/*
 * Splash advert screen. It shows loginad.png from the lorderel folder on external storage, or a
 * bundled drawable when that image can't be loaded. After a 3000 ms Timer delay,
 * AdvertActivityTimerTask opens MainActivity and finishes this screen. onDestroy cancels the
 * timer, so leaving early stops the task from running if it hasn't yet.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.lorderel.mbapp.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Timer;

public class AdvertActivity extends Activity {

    private ImageView mAdIView;
    private Context mContext;
    private final String mPageName = "AdvertActivity";
    /**
     * Delay in milliseconds before the task opens MainActivity.
     */
    private final int delayTime = 3000;
    private Timer mTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advert_activity);
        mContext = this;
        initLayout();
        initClickListener();
        String pathName = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/lorderel/loginad.png";
        Bitmap diskBitmap = getDiskBitmap(pathName);
        // The image is null when the file is missing or can't be decoded; the fallback is set as a
        // background rather than as the image.
        if (diskBitmap != null) {
            mAdIView.setImageBitmap(diskBitmap);
        } else {
            mAdIView.setBackgroundResource(R.drawable.loginad);
        }
        // The intent is left empty here; the task sets its target class when it runs.
        final Intent intent = new Intent();
        mTimer = new Timer();
        mTimer.schedule(new AdvertActivityTimerTask(this, intent), delayTime);

    }

    /**
     * GetDiskBitmap
     * @param pathString
     * @return Bitmap
     */
    private Bitmap getDiskBitmap(String pathString) {
        // Returns null for a missing file, and also when decodeFile can't decode it; any exception
        // is swallowed.
        Bitmap bitmap = null;
        try {
            File file = new File(pathString);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    private void initLayout() {
        mAdIView = (ImageView) findViewById(R.id.loginad);
    }

    private void initClickListener() {

    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
}
