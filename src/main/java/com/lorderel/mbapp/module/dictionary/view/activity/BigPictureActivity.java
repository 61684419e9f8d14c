/*
 * Full-screen viewer for one picture whose address comes in the "imageurl" intent extra. The
 * picture is loaded into a zoomable view, and a single tap on it closes the screen. Page and
 * session start and end are reported to the analytics agent as the activity resumes and pauses.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.view.photoview.PhotoViewAttacher;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

public class BigPictureActivity extends Activity {
    private Context mContext;
    private String pic_url;
    private LayoutInflater inflater;
    private PhotoViewAttacher attacher;


    /**
     * Passed to both onPageStart and onPageEnd, so the two calls pair up under the same page name.
     */
    private final String mPageName = "BigPictureActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigpicture);

        mContext = this;
        Intent intent = getIntent();
        pic_url = intent.getStringExtra("imageurl");
        inflater = getLayoutInflater();
        final ImageView mImageView = (ImageView) findViewById(R.id.photo_view);
        // Both a plain click listener and the attacher's view-tap listener finish the activity, so
        // a tap closes the screen whichever of them gets the touch.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigPictureActivity.this.finish();
            }
        });
        // The attacher wraps the same image view that Picasso fills below, giving it pinch zoom
        // and tap callbacks.
        attacher = new PhotoViewAttacher(mImageView);
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                BigPictureActivity.this.finish();
            }
        });

        //set image
        Picasso
                .with(mContext)
                .load(pic_url)
                .error(R.mipmap.a02_no_product)
                .fit()
                .into(mImageView);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page before pausing the session, the reverse of the order used in onResume.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }
}
