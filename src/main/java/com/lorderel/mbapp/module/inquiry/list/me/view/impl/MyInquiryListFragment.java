/*
 * Shows one type of the user's inquiry list in a pageable list and forwards user actions to the
 * presenter. The type arrives through fragment arguments, and init builds the presenter and
 * adapter once. Data first loads from onActivityCreated or from setUserVisibleHint, whichever
 * finds the fragment visible. Refresh results replace the adapter's rows, load-more results are
 * appended, and the list's load-more indicator is stopped after each request.
 */
package com.lorderel.mbapp.module.inquiry.list.me.view.impl;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.view.LoadMoreListView;
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryListItemInfo;
import com.lorderel.mbapp.module.adapter.inquiry.MyInquiryListAdapter;
import com.lorderel.mbapp.module.common.BaseFragment;
import com.lorderel.mbapp.module.inquiry.list.me.presenter.MyInquiryListPresenter;
import com.lorderel.mbapp.module.inquiry.list.me.presenter.impl.MyInquiryListPresenterImpl;
import com.lorderel.mbapp.module.inquiry.list.me.view.MyInquiryListView;

import java.util.ArrayList;
import java.util.List;

public class MyInquiryListFragment extends BaseFragment implements MyInquiryListView {
    private static final String ARG_INQUIRY_TYPE = "inqiryType";
    @Bind(R.id.listview)
    LoadMoreListView mListview;
    @Bind(R.id.content)
    View mContent;
    List<MyInquiryListItemInfo> datas;
    private int mInqiryType;
    MyInquiryListPresenter mMyInquiryListPresenter;
    private MyInquiryListAdapter mAdapter;
    /**
     * Guards init so the presenter, adapter and load-more listener are created once, even if
     * onActivityCreated runs again for a rebuilt view.
     */
    private boolean isInited;
    /**
     * Inflated layout, kept after the view is destroyed and returned again by onCreateView.
     */
    private View view;

    public MyInquiryListFragment() {
    }

    public static MyInquiryListFragment newInstance(int type) {
        MyInquiryListFragment fragment = new MyInquiryListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INQUIRY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        // Key 0 requests a refresh starting from page one.
        mMyInquiryListPresenter.getData(0);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // Covers a page that is already visible when its view is created, a case
        // setUserVisibleHint could not load because the view did not exist yet.
        if (getUserVisibleHint() && mContent.getVisibility() == View.VISIBLE) {
            loadData();
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to -1 when the argument is missing.
            mInqiryType = getArguments().getInt(ARG_INQUIRY_TYPE, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view==null){
            view = inflater.inflate(R.layout.my_inquiry_fragment, container, false);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned again.
        if(parent!=null){
            parent.removeView(view);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mContent and mListview; the cached view itself is kept.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after init, so it is unregistered from the default EventBus only
        // when it was created.
        if (mAdapter != null) {
            EventBus.getDefault().unregister(mAdapter);
        }
    }

    private void init() {
        if (!isInited) {
            mMyInquiryListPresenter = new MyInquiryListPresenterImpl(this,mInqiryType);
            datas = new ArrayList<>();
            mAdapter = new MyInquiryListAdapter(datas, getContext(), mMyInquiryListPresenter, R.layout.my_inquiry_item_list,mInqiryType);
            mListview.setAdapter(mAdapter);

            mListview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Any nonzero key asks the presenter for the page after the last one loaded.
                    mMyInquiryListPresenter.getData(1);
                }
            });
            isInited = true;
        }
    }

    /**
     * 停止刷新／加载数据栏的转圈
     */
    @Override
    public void onLoadDataOver() {
        super.onLoadDataOver();
        // Any exception from stopping the load-more indicator is printed and swallowed, so
        // finishing a request cannot crash the screen.
        try{
            mListview.onLoadMoreComplete();
        }catch (Exception e){
           e.printStackTrace();
        }
    }

    @Override
    public void setContentData(int getType, List<MyInquiryListItemInfo> data) {
        if (getType == 0) {//刷新数据
            mAdapter.setData(data);
        } else {
            //加载更多数据
            mAdapter.loadMoreData(data);
            // mListview is null after unbind, so the indicator is stopped only while views are
            // bound.
            if (mListview != null) {
                mListview.onLoadMoreComplete();
            }
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the fragment's view is attached and shown. It is checked
        // first, so mContent is read only once the fragment has a visible view. Each time the page
        // becomes visible, this triggers a refresh.
        if (isVisibleToUser && isVisible() && mContent.getVisibility() == View.VISIBLE) {
            loadData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }



    @Override
    public void showHaveData(boolean haveData) {
        // Exactly one of the list and the noData view is visible at a time.
        if (haveData) {
            setVisible(R.id.listview, true);
            setVisible(R.id.noData, false);
        } else {
            setVisible(R.id.listview, false);
            setVisible(R.id.noData, true);
        }
    }
}
