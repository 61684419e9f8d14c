/*
 * Runs the app's main screen: a three-page ViewPager with matching bottom tabs, a check for an
 * expired login, an app update check and a login ad check. On start it either sends the user to
 * LoginActivity or asks ProtocolUtils for version and ad data, passing mHandler for the replies. A
 * version reply goes to showUpdate, which sends the CHECK_UPDATE broadcast; mReceiver turns that
 * into a message on mHandler, and mHandler shows the optional or the mandatory update dialog.
 * Several other app broadcasts are forwarded as action strings to the single CommandListener. The
 * update fields (mUpdate, mQzUpdate, mIsForceUpdate, mUpdateUrl, mUpdateContent) are shared by the
 * receiver, the handler and the dialogs, all on the main thread.
 */
package com.lorderel.mbapp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lorderel.common.logs.LordeRelLogs;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.MyCollectionActivity.GoWhatEver;
import com.lorderel.mbapp.activity.MyOrderController.GoWhatever;
import com.lorderel.mbapp.adapter.LorderelPagerAdapter;
import com.lorderel.mbapp.entity.BottomViewItem;
import com.lorderel.mbapp.bean.LoginAdModel;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.bean.VersionModel;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.down.MulThreadDownloader;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.receiver.NetBroadcastReceiver;
import com.lorderel.mbapp.receiver.NetBroadcastReceiver.netEventHandler;
import com.lorderel.mbapp.module.main.view.activity.PublishFragment;
import com.lorderel.mbapp.service.LorderelService;
import com.lorderel.mbapp.utils.DateTimeUtil;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.NetUtil;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.utils.SystemUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Also acts as the callback for MyOrderController, MyCollectionActivity and NetBroadcastReceiver;
 * it registers in initViews and onCreate and unregisters in onDestroy.
 */
public class MainActivity extends FragmentActivity implements OnPageChangeListener,
        OnClickListener,GoWhatEver, GoWhatever , netEventHandler {
    private LorderelPagerAdapter viewAdapter;
    private ViewPager viewPager;// 用于页面切换
    /**
     * List order is page order (0 index, 1 publish, 2 mine), and each position matches the bottom
     * tab with the same index.
     */
    private ArrayList<Fragment> mFragmentList=new ArrayList<Fragment>();
    /**
     * Shared singleton; initViews fills its view arrays with this activity's views, so every tab
     * method needs initViews to have run first.
     */
    private BottomViewItem item;
    /**
     * Time of the last back press. It starts at 0, so the first press always shows the toast
     * instead of exiting.
     */
    private long mExitTime;
    Context mContext ;
    /**
     * Set to 1 by showUpdate for an optional update and passed to the downloader as the UPDATE
     * extra.
     */
    int mUpdate;

    /**
     * Set to 1 by showUpdate for a mandatory update; the CHECK_UPDATE branch of mReceiver copies
     * it into mIsForceUpdate.
     */
    int mQzUpdate;
    boolean mIsForceUpdate;
    /**
     * Date of the last optional-update prompt, read once in onCreate. The handler compares it with
     * today so the optional dialog is shown at most once per day.
     */
    String updateDay;

    private final String mPageName = "MainActivity";

    /**
     * Holds a single listener; setCommandlistener replaces any earlier one. While it is null, the
     * forwarded broadcasts only do their local work.
     */
    public CommandListener commandlistener;

    /**
     * 监听广播：处理检查更新、版本信息，其余动作转发给commandlistener
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action  = intent.getAction();
            // Sent by showUpdate itself. It takes a snapshot of the force flag and always posts
            // MESSAGE_UPDATE_NOT_FORCE; the handler then escalates to the force dialog when the
            // flag is set.
            if("com.lorderel.mbapp.intent.action.CHECK_UPDATE".equals(action)){
                mIsForceUpdate = mQzUpdate == 1;

                Message msgUpdate = Message.obtain(mHandler,MESSAGE_UPDATE_NOT_FORCE);
                mHandler.sendMessage(msgUpdate);
            }
            else if("com.lorderel.mbapp.intent.action.FOR_UPDATE".equals(action)){
                // Carries the same version JSON as GETVERSION_EVENT; a missing or empty extra is
                // ignored.
                String content = intent.getStringExtra("com.lorderel.mbapp.intent.extra.ITEM_APPVERSION");
            	System.out.println(content);
            	if(content!=null && content.length()>0)
            		showUpdate(content);

            }
            else if("com.lorderel.mbapp.intent.action.ACTION_LOGOUTOK_BROADCAST".equals(action)){
                if(commandlistener!=null)
                    commandlistener.execute("com.lorderel.mbapp.intent.action.ACTION_LOGOUTOK_BROADCAST");
            }
            else if("com.lorderel.mbapp.intent.action.MINE_BROADCAST".equals(action)){
                if(commandlistener!=null)
                    commandlistener.execute("com.lorderel.mbapp.intent.action.MINE_BROADCAST");
            }
            else if("com.lorderel.mbapp.intent.action.ACTION_COUNT_BROADCAST".equals(action)){
                if(commandlistener!=null)
                    commandlistener.execute("com.lorderel.mbapp.intent.action.ACTION_COUNT_BROADCAST");
            }
            else if("com.lorderel.mbapp.intent.action.ACTION_HISSEARCH_BROADCAST".equals(action)){
                if(commandlistener!=null)
                    commandlistener.execute("com.lorderel.mbapp.intent.action.ACTION_HISSEARCH_BROADCAST");
            }
            else if("com.lorderel.mbapp.intent.action.ACTION_BACKINDEX_BROADCAST".equals(action)){
                // Switches the pager to the first page before the listener hears about it.
                goIndexView();
                if(commandlistener!=null)
                    commandlistener.execute("com.lorderel.mbapp.intent.action.ACTION_BACKINDEX_BROADCAST");
            }
            else if("com.lorderel.mbapp.intent.action.ACTION_NEWORREADMSG_BROADCAST".equals(action)){
                // Refreshes the unread-message dot before forwarding.
                setMsgAlert();
                if(commandlistener!=null)
                    commandlistener.execute("com.lorderel.mbapp.intent.action.ACTION_NEWORREADMSG_BROADCAST");
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Must be set before anything below reads preferences through mContext.
        mContext = this;
        //获取底部View item对象单例
        item = BottomViewItem.getInstance();
        // Runs before setTabSelection and setMsgAlert, which both use the tab views that initViews
        // stores in item.
        initViews();
        setTabSelection(0);
        String dateTime = PreferencesUtils.getLogTime(mContext);
        updateDay = PreferencesUtils.getToday(mContext);

        // When the stored login time has expired, the login flag, cookies and cached user are
        // cleared and LoginActivity is opened; the update and ad check is skipped for this launch.
        if(DateUtil.getLoginExpire(dateTime)){
            PreferencesUtils.setLogin(mContext,"0");
            MbApplication.getPersistentCookieStore().clear();
            MbApplication.getInstance().setLordeRelUser(null);
            Intent intent = new Intent();
            intent.setClass(mContext,LoginActivity.class);
            startActivity(intent);
        }else{
            checkUpdate();
        }

        // Runs in both branches. After an expiry the flag is already "0", so unread messages are
        // counted with a null user id.
        setMsgAlert();

        /*将本类加入到NetBroadcastReceiver回调的list中*/
        NetBroadcastReceiver.mListeners.add(this);


        // This filter must list every action that onReceive handles; a new branch there also needs
        // an addAction here.
        IntentFilter filter = new IntentFilter("com.lorderel.mbapp.intent.action.CHECK_UPDATE");
        filter.addAction("com.lorderel.mbapp.intent.action.FOR_UPDATE");
        filter.addAction("com.lorderel.mbapp.intent.action.ACTION_LOGOUTOK_BROADCAST");
        filter.addAction("com.lorderel.mbapp.intent.action.MINE_BROADCAST");
        filter.addAction("com.lorderel.mbapp.intent.action.ACTION_COUNT_BROADCAST");
        filter.addAction("com.lorderel.mbapp.intent.action.ACTION_HISSEARCH_BROADCAST");
        filter.addAction("com.lorderel.mbapp.intent.action.ACTION_BACKINDEX_BROADCAST");
        filter.addAction("com.lorderel.mbapp.intent.action.ACTION_NEWORREADMSG_BROADCAST");

        // Not exported, so only this app's own broadcasts can set the update address and text.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(mReceiver, filter, RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }

    /**
     * When the login flag is "1", it counts unread messages for the cached user's id and expects
     * that user to be non-null; otherwise it queries with null. The dot is shown when any unread
     * message exists and hidden otherwise.
     */
    final void setMsgAlert(){
        boolean hasNoRead = false;
        if("1".equals(PreferencesUtils.getLogin(mContext))){
            LordeRelUser mi = MbApplication.getInstance().getLordeRelUser();
            hasNoRead = DbService.getInstance(mContext).hasNoReadMessage(mi.getUser_id());
        }else{
            hasNoRead = DbService.getInstance(mContext).hasNoReadMessage(null);
        }


        if(hasNoRead){
            item.msgalert.setVisibility(View.VISIBLE);
        }else{
            item.msgalert.setVisibility(View.GONE);
        }
    }

    /**
     * 获取布局组件
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // Replaces the list built by the field initializer, so the adapter always gets exactly
        // these three fragments.
        mFragmentList =new ArrayList<Fragment>();;
        Fragment index	=	IndexFragment.newInstance("search");
        Fragment	publish	=	PublishFragment.newInstance("post");
        Fragment	mine	=	MineFragment.newInstance("mine");
        mFragmentList.add(index);
        mFragmentList.add(publish);
        mFragmentList.add(mine);
        viewAdapter = new LorderelPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(viewAdapter);
        viewPager.setOnPageChangeListener(this);
        // Binds each tab's layout, icon and label by the id arrays. The unread dot is looked up
        // only on the last pass, so it lives with the last tab.
        for(int i = 0 ;i<item.viewNum;i++){
            item.linears[i] = (LinearLayout)findViewById(item.linears_id[i]);
            item.linears[i].setOnClickListener(this);
            item.linears[i].setBackgroundResource(R.drawable.tab_bg_normal);
            item.images[i]=(ImageView)findViewById(item.images_id[i]);
            item.texts[i] = (TextView)findViewById(item.texts_id[i]);
            if(i==item.viewNum-1)
                item.msgalert = (TextView)findViewById(item.msgalert_id);
        }

        // Static hooks that let those classes call back into this activity; onDestroy sets them
        // back to null.
        MyOrderController.listenter = this;
        MyCollectionActivity.listener = this;

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Keeps the bottom tabs in step when the user swipes between pages.
        setTabSelection(arg0);
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     */
    private void setTabSelection(int index) {
        // Resets every tab and then highlights one, so exactly one tab looks selected. The index
        // must be below item.viewNum.
        clearSelection();
        item.linears[index].setBackgroundResource(R.drawable.tab_bg_selected);
        item.images[index].setImageResource(item.images_selected[index]);
    }

    /**
     * 将所有底部tab重置为未选中状态
     */
    private void clearSelection() {
        for(int i = 0 ;i<item.viewNum;i++){
            item.linears[i].setBackgroundResource(R.drawable.tab_bg_normal);
            item.images[i].setImageResource(item.images_unselected[i]);
        }
    }

    /**
     * 请求最新版本信息和登录广告
     */
    public void checkUpdate(){


        // mHandler is passed so the replies can be handled by its GETVERSION_EVENT and GETAD_EVENT
        // cases. The ad request carries the ad version stored locally.
        ProtocolUtils.getAppVersion(this, mHandler, 0);

        ProtocolUtils.getLoginAd(this,mHandler,PreferencesUtils.getAdVersion(mContext));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch(id){
            case DIALOG_UPDATE:
                String msg = mUpdateContent;
                dialog = new AlertDialog.Builder(this)
                .setMessage(msg)
                .setTitle(R.string.update_title)
                .setPositiveButton(R.string.update_now, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Optional update: opens the downloader with the optional flag and URL,
                        // and no result is awaited.
                        Intent intent = new Intent(MainActivity.this,MulThreadDownloader.class);
                        intent.putExtra("com.lorderel.mbapp.intent.extra.UPDATE", mUpdate);
                        intent.putExtra("com.lorderel.mbapp.intent.extra.UPDATE_URL", mUpdateUrl);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.update_later, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
                break;

            case DIALOG_UPDATE_FORCE:
                String FCmsg = mUpdateContent;
                dialog = new AlertDialog.Builder(this)
                .setMessage(FCmsg)
                .setTitle(R.string.update_title)
                .setPositiveButton(R.string.update_now, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Mandatory update: started for a result so onActivityResult can end the
                        // process when the download reports success.
                        Intent intent = new Intent(MainActivity.this,MulThreadDownloader.class);
                        intent.putExtra("com.lorderel.mbapp.intent.extra.FORCE_UPDATE", mQzUpdate);
                        intent.putExtra("com.lorderel.mbapp.intent.extra.UPDATE_URL", mUpdateUrl);
                        startActivityForResult(intent,QZ_UPDATE);
                    }
                })
                .setNegativeButton(R.string.exit_app, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining or cancelling a mandatory update closes this activity.
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create();
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the registrations made in onCreate and initViews so that nothing outlives this
        // activity instance.
        unregisterReceiver(mReceiver);
        NetBroadcastReceiver.mListeners.remove(this);

        MyOrderController.listenter = null;
        MyCollectionActivity.listener = null;
    }

    private static final int QZ_UPDATE = 1002;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case QZ_UPDATE:
                // RESULT_OK from the mandatory-update downloader kills this process outright.
                if(resultCode == RESULT_OK){
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A clicked tab's position in linears_id is used as the pager page index.
        for(int i=0;i<item.linears_id.length;i++){
            if(v.getId()==item.linears_id[i]){
                // Tab 1 (publish) never changes the page: a logged-in user gets PublishActivity,
                // and anyone else gets LoginActivity.
                if(i==1){
                    //发布判断是否登录
                    if("1".equals(PreferencesUtils.getLogin(mContext))){
                        Intent intent =new Intent();
                        intent.setClass(mContext,PublishActivity.class);
                        startActivity(intent);
                    }else{
                        //转去登录页面
                        Intent intent =new Intent();
                        intent.setClass(mContext,LoginActivity.class);
                        // The "next" extra tells LoginActivity where the user was heading.
                        intent.putExtra("next","inquiry");
                        startActivity(intent);
                    }
                }else {
                    // The page jump is not animated. The explicit setTabSelection also covers a
                    // click on the current page, for which ViewPager fires no onPageSelected.
                    viewPager.setCurrentItem(i, false);
                    setTabSelection(i);
                }
            }
        }

    }
    private CheckUpdateTask mUpdateTask = new CheckUpdateTask();

    class CheckUpdateTask implements Runnable {

        @Override
        public void run() {

        }

    }

    /**
     * What codes the update flow posts to itself; MbAppConfig codes carry the network replies.
     */
    private static final int MESSAGE_UPDATE_NOT_FORCE = 1;
    private static final int MESSAGE_UPDATE_FORCE = 2;
    Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {

            // Drops every message once the activity is finishing, so no dialog or service start
            // happens after finish.
            if(isFinishing()){
                return;
            }

            switch(msg.what){
                case MbAppConfig.GETVERSION_EVENT:
                    String content = msg.getData().getString("com.lorderel.mbapp.intent.extra.ITEM_APPVERSION");
                    System.out.println(content);
                    showUpdate(content);
                    break;
                case MbAppConfig.GETAD_EVENT:
                    String adContent = msg.getData().getString("com.lorderel.mbapp.intent.extra.ITEM_USERAD");
                    System.out.println(adContent);
                    // Nothing happens when the ad JSON produces no model.
                    LoginAdModel adModel = JSON.parseObject(adContent,LoginAdModel.class);
                    if(adModel!=null){

                        //判断版本号
                        String pver = PreferencesUtils.getAdVersion(mContext);

                        // An empty stored ad version is treated as "0.0". For example, "0.0"
                        // against a server version "1.0" compares below zero, which starts
                        // LorderelService with the ad URL and version.
                        if(pver == null || pver.length()<1){
                            pver = "0.0";
                        }
                        int comare = SettingsActivity.compareVersions(pver, adModel.getVersion());
                        System.out.println("1="+PreferencesUtils.getAdVersion(mContext));
                        System.out.println("2="+adModel.getVersion());
                        System.out.println("compareTo="+comare);
                        if(comare<0){

                            Intent intent = new Intent(mContext,LorderelService.class);
                            intent.putExtra("url", adModel.getUrl());
                            intent.putExtra("version", adModel.getVersion());
                            startService(intent);
                        }
                    }
                    break;

                case MESSAGE_UPDATE_NOT_FORCE:

                    // A mandatory update is re-posted as MESSAGE_UPDATE_FORCE. Only the optional
                    // path is limited to one prompt per day.
                    if(mIsForceUpdate){

                        Message msgUpdateForce= Message.obtain(mHandler,MESSAGE_UPDATE_FORCE);
                        mHandler.sendMessage(msgUpdateForce);

                    }else{

                        // For example, if updateDay holds yesterday's date, the dialog shows and
                        // today is stored. A later launch the same day loads that value in
                        // onCreate, matches it and skips the prompt.
                        if(!DateTimeUtil.getCurrentDate().equals(updateDay)){
                            showDialog(DIALOG_UPDATE);
                            PreferencesUtils.setToday(mContext, DateTimeUtil.getCurrentDate());
                        }
                    }
                    LordeRelLogs.i(mPageName, "handle massage  MESSAGE_UPDATE_NOT_FORCE");

                    break;

                case MESSAGE_UPDATE_FORCE:

                    // The mandatory dialog ignores the daily limit but still records today's date.
                    showDialog(DIALOG_UPDATE_FORCE);
                    PreferencesUtils.setToday(mContext, DateTimeUtil.getCurrentDate());
                    LordeRelLogs.i(mPageName, "handle massage  MESSAGE_UPDATE_FORCE");
                    break;

            }
        };
    };

    private static final int DIALOG_UPDATE = 2010;
    private static final int DIALOG_UPDATE_FORCE = 2011;
    String mUpdateUrl = "";

    @Override
    public void goIndexView() {

        // The page jump is not animated, and the tabs are set explicitly as in onClick.
        viewPager.setCurrentItem(0, false);
        setTabSelection(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retVal;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 判断两次点击的间隔，如果大于2000，则不退出
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    Toast.makeText(MainActivity.this, R.string.press_again_to_exit, Toast.LENGTH_SHORT)
                            .show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();

                }
                // The back key is consumed on both paths, so the default back action never runs
                // here.
                retVal = true;
                break;
            default:
                retVal = super.onKeyDown(keyCode, event);
                break;
        }
        return retVal;
    }

    private String mUpdateContent = "";

    Messenger mService = null;

    /**
     * Parses the version JSON and compares the installed version with version_num; a negative
     * result is taken as the installed app being behind. For example, an installed 1.2 against 1.3
     * with is_update "0" sets mUpdate=1 and mQzUpdate=0, while "1" sets the reverse. Any other
     * is_update value, or a version that is not behind, sends no broadcast.
     */
    public void showUpdate(String content){
        try {

            VersionModel pm = JSON.parseObject(content, VersionModel.class);

            if (pm != null) {
                int current = SettingsActivity.compareVersions(SystemUtils.getVersion(mContext), pm.getVersion_num());

                System.out.print("cur===" + SystemUtils.getVersion(mContext));
                System.out.print("new===" + pm.getVersion_num());
                System.out.print("compareTo===" + current);
                if(current < 0){
                    if ("0".equals(pm.getIs_update())) {

                        mUpdate = 1;
                        mQzUpdate = 0;

                        Intent intent = new Intent();
                        intent.setAction("com.lorderel.mbapp.intent.action.CHECK_UPDATE");
                        // sendBroadcast returns at once and the receiver runs later on the main
                        // thread, so the URL and contents assigned below are already set when the
                        // dialog is built.
                        sendBroadcast(intent);
                    }
                    else if("1".equals(pm.getIs_update())){//强制跟新

                        mUpdate = 0;
                        mQzUpdate = 1;

                        Intent intent = new Intent();
                        intent.setAction("com.lorderel.mbapp.intent.action.CHECK_UPDATE");
                        sendBroadcast(intent);
                    }
                }

                // Stored even when no update is needed, and overwritten on each successful parse.
                mUpdateUrl = pm.getUrl();
                mUpdateContent = pm.getContents();
            }
        }catch(Exception e){

            // A parse failure is only printed; no broadcast is sent and the stored fields keep
            // their earlier values.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPageEnd(mPageName);
        // Matches the page start and resume calls in onResume, so the statistics cover each
        // visible period.
        MobclickAgent.onPause(mContext);

    }

    @Override
    protected void onResume() {
        super.onResume();

        //友盟统计
        MobclickAgent.onPageStart(mPageName); // 统计页面
        MobclickAgent.onResume(mContext);
    }



    /**
     * Receives the full action string of each forwarded broadcast, one call per broadcast.
     */
    public static interface CommandListener{
        public void  execute(String action);
    }

    public void setCommandlistener(CommandListener commandlistener){
        this.commandlistener = commandlistener;
    }

    @Override
    public void onNetChange() {
        // NetUtil.setNetworkMethod is called only when NetUtil.getNetworkState reports 0.
        boolean netWorkState = NetUtil.getNetworkState(this) == 0;
        if(netWorkState){
            NetUtil.setNetworkMethod(mContext);
        }
    }
}
