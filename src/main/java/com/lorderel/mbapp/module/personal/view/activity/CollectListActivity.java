/*
 * Shows the user's collected items as a paged list and lets the user select entries and cancel
 * them. CollectPresenter reports back through the CollectView callbacks: setListSuccess fills or
 * extends the list, setCancelSuccess removes the selected rows, and setServerError shows failures.
 * The page and count fields hold paging state that the load-more listener, the broadcast receiver
 * and setListSuccess all share. Selection lives in the adapter (listStr and the static isSelected
 * map), and mHandler updates the delete bar when it changes. onCreate must run initLayout,
 * initViews and initClickListener in that order before it requests page 1.
 */
package com.lorderel.mbapp.module.personal.view.activity;

import de.greenrobot.event.EventBus;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.view.LoadMoreListView;
import com.lorderel.mbapp.view.LoadMoreListView.OnLoadMoreListener;
import com.lorderel.mbapp.constant.ActionEvents;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.CollectInfo;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.personal.presenter.ICollectPresenter;
import com.lorderel.mbapp.module.personal.presenter.impl.CollectPresenter;
import com.lorderel.mbapp.module.personal.view.CollectView;
import com.lorderel.mbapp.module.personal.view.adapter.CollectListAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表界面
 */
public class CollectListActivity extends Activity implements View.OnClickListener, CollectView {

    CollectListAdapter adapter;
    LoadMoreListView collectListView;
    LinearLayout mDeleteLinearLayout, mDeleteNumLinearLayout;
    TextView deleteNum;
    ICollectPresenter presenter;
    /**
     * page is the next page number to request and only advances after a non-empty result. count is
     * the size of the last non-empty page; it is -1 until one arrives and decides whether more
     * pages are requested.
     */
    int page = 1, count = -1;
    private Button mBackBtn, mEditBtn, mCancleBtn, mDeleteBtn;
    private List<CollectInfo> collectLists;
    private String collectlist, filter, list_filter;
    private CollectInfo collect;
    private Context mContext;
    private LinearLayout ll_center;
    private TextView mResultNULL;
    /**
     * Page name reported to MobclickAgent in onResume and onPause to time this screen.
     */
    private final String mPageName = "CollectListActivity";

	// 收藏数据广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.lorderel.mbapp.intent.action.ACTION_COLLECT_BROADCAST".equals(intent.getAction())) {
                // Restarting from page 1 makes setListSuccess replace the current list instead of
                // appending to it, so the view reloads from scratch.
                page = 1;
                presenter.collectList("" + page);
            }
        }
    };

    // 删除收藏后只保留没被选中的数据
    private List<CollectInfo> deleteData() {
        // Builds a new list of the entries whose isSelected value, keyed by getMol_id, is false.
        // It walks indices up to the size of the selection map and reads collectLists at the same
        // index, so the original order is kept.
        List<CollectInfo> lists = new ArrayList<CollectInfo>();
        for (int i = 0; i < CollectListAdapter.isSelected.size(); i++) {
            if (!CollectListAdapter.isSelected.get(collectLists.get(i).getMol_id()))
                lists.add(collectLists.get(i));
        }
        return lists;
    }

    private void initViews() {
        collectListView = (LoadMoreListView) findViewById(R.id.collect_lv);
        collectLists = new ArrayList<CollectInfo>();
        // The adapter is handed mHandler, the handler that reacts to SELECT_COLLECT_EVENT by
        // updating the delete bar.
        adapter = new CollectListAdapter(this, mHandler);
        collectListView.setAdapter(adapter);
    }

    // 将数组用分隔符拼接为String
    public static String join(Object[] array, char spilt) {
        // Returns null for a null array and an empty string for an empty one. Null elements add
        // nothing but still get their separator, so {"a", null, "b"} with ',' gives "a,,b".
        int arraySize;
        if (array == null) {
            return null;
        } else {
            arraySize = array.length;
        }
        // The initial capacity assumes every element is as long as the first plus one separator,
        // or 16 when the first is null. For example, {"12", "345"} gives (2 + 1) * 2 = 6; the
        // buffer grows if the guess is too small.
        int bufSize = arraySize == 0 ? 0 : ((array[0] == null ? 16 : array[0]
                .toString().length()) + 1)
                * arraySize;
        StringBuffer buf = new StringBuffer(bufSize);

        for (int i = 0; i < arraySize; i++) {
            if (i > 0) {
                buf.append(spilt);
            }
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent status bar bit, then writes the attributes back;
        // other window flags keep their values. onCreate calls it only on API 19 or later.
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

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.common_text_dialog_delete);
        builder.setPositiveButton(R.string.common_text_btn_confirm,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Nothing is sent while the selection is empty. Otherwise the selected
                        // values are joined with commas, so ["7", "9"] becomes "7,9", and passed
                        // to cancelCollect, whose success returns through setCancelSuccess.
                        if (adapter.listStr.size() > 0)
                            presenter.cancelCollect(CollectListActivity.join(
                                    adapter.listStr.toArray(), ','));
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.common_text_btn_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    public void initClickListener() {
        mBackBtn.setOnClickListener(this);
        mEditBtn.setOnClickListener(this);
        mCancleBtn.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);

        collectListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        CollectInfo collect = (CollectInfo) parent
                                .getItemAtPosition(position);
                    }
                });

        collectListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page while still on page 1 or when the last page held more
                // than 5 entries. For example, a last page of 4 stops further requests and just
                // ends the loading footer, while a page of 10 loads the next page.
                if (page == 1 || count > 5) {
                    presenter.collectList("" + page);
                } else {
                    collectListView.onLoadMoreComplete();
                }
            }
        });
    }

    public void initLayout() {
        mBackBtn = (Button) findViewById(R.id.btn_head_left);
        mEditBtn = (Button) findViewById(R.id.btn_head_edit);
        mCancleBtn = (Button) findViewById(R.id.btn_head_cancle);
        mDeleteBtn = (Button) findViewById(R.id.delete_btn);
        mDeleteLinearLayout = (LinearLayout) findViewById(R.id.delete_layout);
        mDeleteNumLinearLayout = (LinearLayout) findViewById(R.id.delete_num_layout);
        ll_center = (LinearLayout) findViewById(R.id.ll_center);
        mResultNULL = (TextView) findViewById(R.id.result_null);
        deleteNum = (TextView) findViewById(R.id.delete_num);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 根据选中数量显示删除栏
                case ActionEvents.SELECT_COLLECT_EVENT:
                    // Shows the delete bar and the selected count while listStr holds at least one
                    // entry, and hides both with a count of 0 once the selection is empty.
                    if (adapter.listStr.size() > 0) {
                        mDeleteLinearLayout.setVisibility(View.VISIBLE);
                        mDeleteNumLinearLayout.setVisibility(View.VISIBLE);
                        deleteNum.setText(adapter.listStr.size() + "");
                    } else {
                        mDeleteLinearLayout.setVisibility(View.GONE);
                        mDeleteNumLinearLayout.setVisibility(View.GONE);
                        deleteNum.setText(0 + "");
                    }
                    break;
            }
        }

    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_head_left:
                MobclickAgentEvents.actionEvent(CollectListActivity.this,
                        "minecollect", "back");
                finish();
                break;
            case R.id.btn_head_edit:
                MobclickAgentEvents.actionEvent(CollectListActivity.this,
                        "minecollect", "edit");
                // Entering edit mode shows the delete bar but hides the count until something is
                // selected. It swaps the edit button for the cancel button and resets the
                // adapter's selection before redrawing.
                mDeleteLinearLayout.setVisibility(View.VISIBLE);
                mDeleteNumLinearLayout.setVisibility(View.GONE);
                deleteNum.setText("0");
                mEditBtn.setVisibility(View.GONE);
                mCancleBtn.setVisibility(View.VISIBLE);
                adapter.mEdit = true;
                adapter.listStr.clear();
                adapter.init();
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_head_cancle:
                MobclickAgentEvents.actionEvent(CollectListActivity.this,
                        "minecollect", "finish");
                // Leaving edit mode hides the delete bar and count and restores the edit button.
                // adapter.init and notifyDataSetChanged redraw the rows without edit state.
                mDeleteLinearLayout.setVisibility(View.GONE);
                mDeleteNumLinearLayout.setVisibility(View.GONE);
                mEditBtn.setVisibility(View.VISIBLE);
                mCancleBtn.setVisibility(View.GONE);
                adapter.mEdit = false;
                adapter.init();
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete_btn:
                MobclickAgentEvents.actionEvent(CollectListActivity.this,
                        "minecollect", "delete");
                // Deletion only starts after the user confirms in showDialog.
                showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collect_list);
        // mContext is set here because the presenter and the dialog builder both use it.
        mContext = this;

        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.appColorPrimary);
        }
        // The presenter gets this activity as its CollectView, so its results arrive in the set
        // callbacks below.
        presenter = new CollectPresenter(this, mContext);

        initLayout();
        initViews();
        initClickListener();
        // First request for page 1. The receiver is registered afterwards and unregistered in
        // onDestroy.
        presenter.collectList("" + page);
        IntentFilter filter = new IntentFilter("com.lorderel.mbapp.intent.action.ACTION_COLLECT_BROADCAST");
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posts MineReflashEvent with "2" so its listeners refresh; setCancelSuccess posts the
        // same event after a deletion.
        EventBus.getDefault().post(new MineReflashEvent("2"));
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void setAddSuccess() {

    }

    @Override
    public void setCancelSuccess() {
        // Runs after the presenter confirms cancellation: keeps only the unselected entries,
        // clears the selection and hides the delete bar.
        collectLists = deleteData();
        adapter.listStr.clear();
        adapter.updateListView(collectLists);
        mDeleteLinearLayout.setVisibility(View.GONE);
        mDeleteNumLinearLayout.setVisibility(View.GONE);
        // An empty result shows the empty text and hides the list and both header buttons.
        // Otherwise the edit button reappears, ending edit mode in the header.
        if (collectLists != null && collectLists.size() < 1) {
            mResultNULL.setVisibility(View.VISIBLE);
            collectListView.setVisibility(View.GONE);
            mCancleBtn.setVisibility(View.GONE);
            mEditBtn.setVisibility(View.GONE);
        } else {
            mEditBtn.setVisibility(View.VISIBLE);
            mCancleBtn.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new MineReflashEvent("2"));

    }

    @Override
    public void setListSuccess(List<CollectInfo> nCollectLists) {
        // Ends the loading footer before handling the data so a later load-more can fire.
        collectListView.onLoadMoreComplete();
        if (nCollectLists != null && nCollectLists.size() > 0) {
            // A non-empty page records its size in count and advances page. Page 1 replaces the
            // list and later pages append, so page 2 with 10 entries after 10 gives 20 rows, and
            // page 3 is requested next.
            count = nCollectLists.size();
            if (page == 1) {
                collectLists.clear();
                collectLists = nCollectLists;
            } else {
                collectLists.addAll(nCollectLists);
            }
            page++;
        } else if (page > 1) {
            ToastUtils.showShortMSG(CollectListActivity.this,
                    getString(R.string.prongation_failed));
        } else {
            collectLists = new ArrayList<CollectInfo>();
        }

        // With data, the list and edit button are shown and ll_center is hidden. With none,
        // ll_center is shown and both header buttons are hidden.
        if (collectLists != null && collectLists.size() > 0) {
            adapter.updateListView(collectLists);
            mEditBtn.setVisibility(View.VISIBLE);
            mCancleBtn.setVisibility(View.GONE);
            ll_center.setVisibility(View.GONE);
            collectListView.setVisibility(View.VISIBLE);
        } else {
            ll_center.setVisibility(View.VISIBLE);
            collectListView.setVisibility(View.GONE);
            mEditBtn.setVisibility(View.GONE);
            mCancleBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setServerError(String errorMess) {
        // Shows the server's message and ends the loading footer so a later load-more can run.
        ToastUtils.showShortMSG(CollectListActivity.this, errorMess);
        collectListView.onLoadMoreComplete();
    }

}
