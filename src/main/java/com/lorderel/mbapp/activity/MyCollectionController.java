/*
 * Drives the general collection page. It inflates its own layout, requests the collection through
 * ProtocolUtils, tags each item with the pinyin first letter of its display name, sorts the items
 * and shows them in a CollectSortAdapter beside a letter side bar. Replies and selection changes
 * arrive as Handler messages handled in handleMessage. Selection is kept in the adapter's listStr,
 * which holds the ids to delete, and in the static CollectSortAdapter.isSelected map keyed by list
 * position. deleteData and the select-all box read and write both. The activity's edit and cancel
 * buttons are changed directly through mContext.
 */
package com.lorderel.mbapp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.CollectSortAdapter;
import com.lorderel.mbapp.bean.CollectModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.CharacterParser;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PinyinComparator;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyCollectionController extends BaseMyCollectionController<CollectModel> implements Handler.Callback{

    /**
     * The constructor casts its context, so it must be a MyCollectionActivity or a
     * ClassCastException is thrown.
     */
    MyCollectionActivity mContext;

    CollectSortAdapter mAapter;

    private View mView;

    List<CollectModel> collectLists;

    private PinyinComparator pinyinComparator;

    Handler mHandler;

    private CharacterParser characterParser;

    /**
     * Set when the load reply arrives; after that, initData sends no further requests.
     */
    private boolean mIsInitData;


    /**
     * Format string that receives the selected count for the delete button text.
     */
    String mDeleteStr;

    public MyCollectionController( Context context) {
        mContext = (MyCollectionActivity) context;
        mView = LayoutInflater.from(mContext).inflate ( R.layout.layout_contolitem ,null);
        // Binding fills the view fields from mView, and it must happen before initViews and
        // setListener use them.
        ButterKnife.bind(this, mView);

        // handleMessage runs on the looper of the thread that built this controller.
        mHandler = new Handler(this);
        initViews();
        setListener();
    }

    @Override
    public List<CollectModel> deleteData() {
        // Keeps each item whose position is unselected. For example, isSelected {0:false, 1:true,
        // 2:false} keeps items 0 and 2. The loop runs over the map's size, so it relies on one
        // entry per list position.
        List<CollectModel> newData = new ArrayList<>();
        for (int i = 0; i < CollectSortAdapter.isSelected.size(); i++) {
            if (!CollectSortAdapter.isSelected.get(i)) {
                newData.add( collectLists.get(i));
            }
        }
        return newData;
    }

    @Override
    public List<CollectModel> filledData(List<CollectModel> date) {
        List<CollectModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            CollectModel sortModel = date.get(i);
            // The display name is converted to pinyin, and its first character, uppercased,
            // becomes the section letter. For example, "zhang" gives "Z" and a leading digit gives
            // "#". Items are changed in place.
            String pinyin = characterParser.getSelling(StringUtils.retvalProductName(sortModel.getName_cn(), sortModel.getMol_name()));
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    public View getContentView() {
        return mView;
    }

    @Override
    public boolean getEnableEidt() {
        return mAapter.mEdit;

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case MbAppConfig.GETCOLLECT_EVENT:
                // 获取到收藏的数据
                mIsInitData = true;
                // The reply is a JSON array string under this bundle key, and it is parsed into
                // CollectModel items.
                String collectListStr = msg.getData().getString("com.lorderel.mbapp.intent.extra.LIST_COLLECT");
                System.out.println(collectListStr);

                List<CollectModel> collectModels = JSONArray.parseArray(collectListStr, CollectModel.class);
                // A null or empty parse result takes the else branch, which shows the empty view
                // and hides the list, side bar and both buttons.
                if (collectModels != null && collectModels.size() > 0) {
                    collectLists = filledData(collectModels); // 数据
                    // Sort letters are assigned first, then the list is ordered with
                    // pinyinComparator before it reaches the adapter.
                    Collections.sort(collectLists, pinyinComparator);
                    // 排序

                    mContext.btn_edit.setVisibility(View.VISIBLE);
                    mContext.btn_cancle.setVisibility(View.GONE);

                    // 修改适配器
                    mAapter.updateListView(collectLists);

                    mResultNULL.setVisibility(View.GONE);
                } else {
                    // 隐藏列表，侧边栏，和dioag,mContext. ，显示 NULL_RESULT
                    collectListView.setVisibility(View.GONE);
                    sideBar.setVisibility(View.GONE);
                    dialog.setVisibility(View.GONE);
                    mContext.btn_edit.setVisibility(View.GONE);
                    mContext.btn_cancle.setVisibility(View.GONE);
                    mResultNULL.setVisibility(View.VISIBLE);
                    setEnableEdit(false);

                }

                break;

            case MbAppConfig.DELETE_COLLECT_EVENT:

                String res = msg.getData().getString("com.lorderel.mbapp.intent.extra.DELETE_COLLECT");
                // Only a literal "true" reply removes items; any other reply leaves the list and
                // the selection unchanged.
                if ("true".equals(res)) {
                    // 删除之后重新更新 适配器数据
                    collectLists = deleteData();
                    mAapter.listStr.clear();
                    mAapter.updateListView(collectLists);
                    // 取消全选
                    cbAllItem.setChecked(false);
                    // 隐藏
                    mDeleteLinearLayout.setVisibility(View.GONE);
                    // Both branches leave edit mode. An empty result also shows the empty view,
                    // while a non-empty one brings the edit button back.
                    if (collectLists == null || collectLists.size() < 1) {

                        mCBLinearLayout.setVisibility(View.GONE);

                        mResultNULL.setVisibility(View.VISIBLE);
                        collectListView.setVisibility(View.GONE);
                        sideBar.setVisibility(View.GONE);
                        dialog.setVisibility(View.GONE);
                        mContext.btn_cancle.setVisibility(View.GONE);
                        mContext.btn_edit.setVisibility(View.GONE);
                        setEnableEdit(false);

                    }else{
                        mContext.btn_edit.setVisibility(View.VISIBLE);
                        mContext.btn_cancle.setVisibility(View.GONE);
                        mResultNULL.setVisibility(View.GONE);
                        setEnableEdit(false);

                    }

                }

                break;


            case MbAppConfig.SELECT_COLLECT_EVENT:

                // The select-all box follows the count: equal counts check it and fewer uncheck
                // it. These are programmatic setChecked calls, so they only trigger a redraw.
                if (mAapter.listStr.size() == collectLists.size()) {
                    cbAllItem.setChecked(true);
                } else if (mAapter.listStr.size()< collectLists.size()) {
                    cbAllItem.setChecked(false);
                }
                    // For example, 3 selected items show the delete bar with mDeleteStr filled
                    // with 3.
                    if (mAapter.listStr.size() > 0) {
                        mDeleteLinearLayout.setVisibility(View.VISIBLE);
                        mDeleteBtn.setText(String.format(mDeleteStr,mAapter.listStr.size()));
                    } else {
                        mDeleteLinearLayout.setVisibility(View.GONE);
                    }
                break;

        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }

    @Override
    public void initData() {
        // Requests the list only until the first reply, and edit mode is reset before each
        // request.
        if (!mIsInitData) {
            setEnableEdit(false);
            ProtocolUtils.getCollectList(mContext,mHandler);
        }

    }

    @Override
    public void initViews() {

       mDeleteStr = mContext.getString(R.string.select);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = mAapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    collectListView.setSelection(position);
                }

            }
        });

        // Starting with an empty list lets the size checks in setEnableEdit and the listeners run
        // before the first load.
        collectLists = new ArrayList<>();
        // 适配器
        mAapter = new CollectSortAdapter(mContext, mHandler);
        collectListView.setAdapter(mAapter);

    }

    @Override
    public boolean isNull() {
        return mAapter.getCount() == 0 ;
    }


    @Override
    public void setEnableEdit(boolean enable) {
        // Either direction unchecks select-all, clears the selected ids and resets the adapter
        // before redrawing. The select-all bar is shown only when entering edit mode with at least
        // one item.
        mAapter.mEdit = enable;
        cbAllItem.setChecked(false);
        mAapter.listStr.clear();
        mAapter.init();
        mAapter.notifyDataSetChanged();

        if (enable) {
            if (collectLists != null && collectLists.size() >= 1) {
                mCBLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mCBLinearLayout.setVisibility(View.GONE);
            }

        } else {
            mCBLinearLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void setListener() {


        collectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转
                CollectModel itemAtPosition = (CollectModel) parent.getItemAtPosition(position);
                Intent intent = new Intent(mContext, MolDetailActivity.class);
                intent.putExtra("molId", itemAtPosition.getMol_id());
                mContext.startActivity(intent);

            }
        });

        // The empty view's button calls the activity's static listener, then closes this screen.
        mResultNULL.findViewById(R.id.go_index).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCollectionActivity.listener.goIndexView();
                mContext.finish();
            }
        });


        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });


        // Any change of check state, including programmatic ones, redraws the rows so they show
        // isSelected.
        cbAllItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAapter.notifyDataSetChanged();
            }
        });

        // Select-all logic runs on click rather than on check change, so setChecked calls
        // elsewhere do not rewrite the selection. By the time onClick runs, the box has already
        // toggled.
        cbAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((CheckBox) v).isChecked()) {
                    //点击取消要初始化 所有checkBox的状态
                    for (int i = 0; i < collectLists.size(); i++) {
                       CollectSortAdapter.isSelected.put(i, false);

                    }
                    mAapter.listStr.clear();
                    mDeleteBtn.setText((String.format(mDeleteStr,0)));
                    mDeleteLinearLayout.setVisibility(View.GONE);

                } else {
                    mAapter.listStr.clear();
                    // Every position is marked and each item's id is added as a string, and the
                    // delete request later sends these ids.
                    for (int i = 0; i < collectLists.size(); i++) {
                        CollectSortAdapter.isSelected.put(i, true);
                        mAapter.listStr.add("" + collectLists.get(i).getId());
                    }

                    if(mAapter.listStr.size()>0) {
                        mDeleteLinearLayout.setVisibility(View.VISIBLE);
                        mDeleteBtn.setText(String.format(mDeleteStr, collectLists.size()));
                    }else {
                        mDeleteLinearLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder( mContext);
        builder.setTitle(R.string.delete);
        builder.setMessage(R.string.delete_my_collection);
        builder.setPositiveButton(R.string.btn_is, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete request is sent only when something is selected. Its reply arrives as
                // DELETE_COLLECT_EVENT and updates the list.
                if(mAapter.listStr.size()>0) {
                    ProtocolUtils.deleteCollect(mContext,mHandler, mAapter.listStr);
                }
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
