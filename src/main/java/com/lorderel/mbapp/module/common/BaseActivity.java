/*
 * Base activity that implements BaseView for the app's screens. onCreate asks the subclass for a
 * layout id through setContentId, sets that layout and binds views, then runs config. config tints
 * the status bar on API 19 only, sets up the action bar, registers with EventBus, runs the init
 * hook, and only then assigns safeCode, mInflate and mPicasso. onOperateSuccess and showErrorToast
 * show a toast and post a ToastEvent that carries safeCode. onEventMainThread finishes only the
 * activity whose safeCode matches when canAutoGone is set. onResume and onPause report to the
 * analytics and push SDKs.
 */
package com.lorderel.mbapp.module.common;

import com.lorderel.mbapp.R;

import de.greenrobot.event.EventBus;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ProgressDialogUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.module.Event.ToastEvent;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

/**
 * 描述：指定 Activity 的基类
 *
 */
public class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Random per-instance id taken from a UUID hash. It lets this activity recognise ToastEvents
     * it posted itself among all those on the shared EventBus.
     */
    protected int                   safeCode;
    public    LayoutInflater        mInflate;
    private   Picasso               mPicasso;
    /**
     * Layout resource id returned by setContentId and passed to setContentView.
     */
    protected int                   mContentId;
    protected SystemBarTintManager  tintManager;

    protected void config(Bundle savedInstanceState) {
        // Only API 19 gets the translucent status bar and tint. On every other version the status
        // bar is left alone and tintManager stays null.
        if (Build.VERSION.SDK_INT == 19) {
            setTranslucentStatus(true);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // status bar tint colour resource
            tintManager.setStatusBarTintResource(R.color.status_bar_tint);
        }
        // Dereferences getSupportActionBar, so the activity's theme must provide an action bar.
        setActionBar();
        // register for onEventMainThread callbacks
        EventBus.getDefault().register(this);
        // Subclass hook called before safeCode, mInflate and mPicasso are assigned. Overrides must
        // not use them, or call setWebImageWithPlaceHolder, from here.
        init(savedInstanceState);
        safeCode = UUID.randomUUID().hashCode();
        mInflate = LayoutInflater.from(this);
        mPicasso = Picasso.with(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getSn() {
        return PreferencesUtils.getSNAPI(getContext());
    }


    /**
     * Unchecked cast: the caller's target type decides T. A view of another type fails with
     * ClassCastException at the assignment, not here.
     */
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void hideContent() {

    }

    public void init(Bundle savedInstanceState) {

    }

    public void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so a subclass's setContentId must not rely on state that
        // super.onCreate sets up.
        mContentId = setContentId();
        super.onCreate(savedInstanceState);
        setContentView(mContentId);
        // Binding must follow setContentView so the annotated views already exist in the
        // hierarchy.
        ButterKnife.bind(this);
        config(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscription made in config; without it the bus would keep calling this
        // destroyed activity.
        super.onDestroy();
        // unregister from event callbacks
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    public void onEventMainThread(ToastEvent event) {
        // Events posted by other screens carry other safeCodes and are ignored. A matching event
        // closes this activity only when canAutoGone was true.
        if (event != null && (safeCode == event.safeCode) && event.canAutoGone)
            finish();
    }

    @Override
    public void onLoadDataOver() {
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void onOperateSuccess(String title, String msg, boolean canAutoGone) {
        // Any exception from the toast or the post is printed and swallowed, so the caller's flow
        // continues.
        try {
            ToastUtils.showSuccess(this, msg);
            // post a ToastEvent carrying this activity's safeCode
            EventBus.getDefault().post(new ToastEvent(canAutoGone, safeCode, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up (home) finishes the activity, but the item is still passed to super and super's
        // result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is the runtime subclass's simple name, so each screen is reported
        // separately. onPageEnd pairs with onPageStart in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getContext());
        JPushInterface.onPause(getContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(getContext()); //统计时长
        JPushInterface.onResume(getContext());
    }

    @Override
    public void onStartLoadData() {
        // Pairs with onLoadDataOver, which dismisses the dialog through the same
        // ProgressDialogUtils.
        ProgressDialogUtils.create(getContext());
    }

    public void setActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setElevation(0);
    }

    public int setContentId() {
        return 0;
    }

    public void setImage(int viewId, int drawableId) {
        ImageView image = (ImageView) findViewById(viewId);
        image.setImageDrawable(getResources().getDrawable(drawableId));
    }

    /**
     * Toggles the view's parent rather than the view itself. Hiding uses GONE, so the parent also
     * gives up its layout space.
     */
    public void setParentVisible(int viewId, boolean visible) {
        View parentView = (View) getView(viewId).getParent();
        if (visible) {
            parentView.setVisibility(View.VISIBLE);
        } else {
            parentView.setVisibility(View.GONE);
        }
    }

    public void setText(int viewId, String text) {
        TextView textView = (TextView) getView(viewId);
        // Text that StringUtils.isNull accepts leaves the view's current text unchanged instead of
        // clearing it.
        if (!StringUtils.isNull(text))
            textView.setText(text);
    }

    /**
     * Sets or clears only the translucent-status bit with OR or AND-NOT, keeping the other window
     * flags. setAttributes then applies the change.
     */
    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (visible) view.setVisibility(View.VISIBLE);
        else view.setVisibility(View.GONE);
    }

    public void setWebImageWithPlaceHolder(String url, int target) {
        // default placeholder drawable
        setWebImageWithPlaceHolder(url, target, R.drawable.image_placeholder);
    }

    public void setWebImageWithPlaceHolder(String url, int target, int defaultRes) {
        ImageView imageView = this.getView(target);
        // mPicasso is set in config, so this works only after onCreate. The placeholder shows
        // until the URL loads.
        mPicasso.load(url)
                .placeholder(defaultRes)
                .into(imageView);
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showErrorToast(String title, String errorMsg, boolean canAutoGone) {
        try {
            ToastUtils.showFailure(this, errorMsg);
            EventBus.getDefault().post(new ToastEvent(canAutoGone, safeCode, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Modal prompt. Its negative button finishes the activity, and its positive button calls
     * loadData, which does nothing unless a subclass overrides it.
     */
    @Override
    public void showNetWorkError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        builder.setTitle("\u7f51\u7edc\u9519\u8bef");
        builder.setMessage("\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
        builder.setNegativeButton("\u5173\u95ed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton("\u91cd\u8bd5", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadData();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

}
