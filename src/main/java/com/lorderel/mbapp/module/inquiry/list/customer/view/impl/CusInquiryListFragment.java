/*
 * Shows one category of inquiries as a paged list that loads when its page becomes visible. The
 * inquiry type comes from the arguments, and init builds the presenter and adapter only once. Both
 * visibility hooks call loadData for a first-page fetch, and scrolling to the end asks the
 * presenter for the next page. The inflated view is kept across view recreation and detached from
 * any old parent before reuse. Presenter callbacks send items to the adapter, either replacing the
 * list or appending to it.
 */
package com.lorderel.mbapp.module.inquiry.list.customer.view.impl;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.view.LoadMoreListView;
import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryListItemInfo;
import com.lorderel.mbapp.module.Event.inquiry.ChangeStatusEvent;
import com.lorderel.mbapp.module.adapter.inquiry.CusInquiryListAdapter;
import com.lorderel.mbapp.module.common.BaseFragment;
import com.lorderel.mbapp.module.inquiry.list.customer.presenter.CusInquiryListPresenter;
import com.lorderel.mbapp.module.inquiry.list.customer.presenter.impl.CusInquiryListPresenterImpl;
import com.lorderel.mbapp.module.inquiry.list.customer.view.CusInquiryListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家中心--询盘--分类列表Fragment
 */
public class CusInquiryListFragment extends BaseFragment implements CusInquiryListView {

    private static final String ARG_INQUIRY_TYPE = "inquiryType";
    private static final String ARG_INQUIRY_STATUS = "inqiryStatus";
    /**
     * Stays 0 if no arguments were set, or becomes -1 if the arguments lack the key.
     */
    private int mInquiryType;

    CusInquiryListPresenter mCusInquiryListPresenter;

    @Bind(R.id.listview)
    LoadMoreListView mListview;
    @Bind(R.id.content)
    View mContent;
    List<CusInquiryListItemInfo> datas;
    private CusInquiryListAdapter mAdapter;

    /**
     * Because the inflated view is reused, the adapter and load-more listener set once stay
     * attached when the view is recreated.
     */
    private boolean isInited;
    /**
     * Kept for the fragment's lifetime so the list contents survive onDestroyView and a later
     * onCreateView.
     */
    private View view;

    private void init() {
        // 没有初始化 只初始化一次
        if (!isInited) {
            mCusInquiryListPresenter = new CusInquiryListPresenterImpl(this, mInquiryType);
            datas = new ArrayList<>();
            mAdapter = new CusInquiryListAdapter(datas, getContext(), R.layout.item_cus_inquiry, mInquiryType);
            mListview.setAdapter(mAdapter);
            mListview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // 1 marks a load-more, so the presenter requests the page after the last one
                    // shown.
                    mCusInquiryListPresenter.getData(1);
                }
            });
            isInited = true;
        }
    }

    public static CusInquiryListFragment newInstance(int inquiryType) {
        CusInquiryListFragment fragment = new CusInquiryListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INQUIRY_TYPE, inquiryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        // Needs init to have run, since the presenter is created there.
        mCusInquiryListPresenter.getData(0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before loadData, which uses the presenter built here.
        init();
        // 判断下是否可见
        if (getUserVisibleHint()
                && mContent.getVisibility() == View.VISIBLE) {
            loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mInquiryType = getArguments().getInt(ARG_INQUIRY_TYPE, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated once and reused on later calls.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_inquiry_list, container, false);
        }
        // A reused view may still be attached to its old container, and adding a view that already
        // has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Rebinding each time restores mListview and mContent, which unbind clears in
        // onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdapter is null if init never ran, and then unregistering is skipped.
        if (mAdapter != null) {
            EventBus.getDefault().unregister(mAdapter);
        }
    }

    /**
     * EventBus calls this on the main thread for each ChangeStatusEvent sent to a registered
     * subscriber; it passes the event's position and status to the adapter.
     */
    public void onEventMainThread(ChangeStatusEvent event) {
        mAdapter.changeStatus(event.position, event.status);
    }

    @Override
    public void onLoadDataOver() {
        super.onLoadDataOver();
        // Guarded because unbind nulls mListview, and a network reply can still arrive after
        // onDestroyView.
        try {
            //  加载更多结束
            mListview.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContentData(int getType, List<CusInquiryListItemInfo> lists) {
        // 0 replaces the list with a fresh first page; any other value appends the next page.
        if (getType == 0) {
            mAdapter.setData(lists);
        } else {
            // Guarded like onLoadDataOver, since the list view may already be unbound when a late
            // page arrives.
            try {
                mAdapter.loadMoreData(lists);
                mListview.onLoadMoreComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 判断下是否可见
        if (isVisibleToUser && isVisible()
                && mContent.getVisibility() == View.VISIBLE) {
            loadData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showHaveData(boolean haveData) {
        // Switches between the list and the rl_nodata empty-state view.
        if (haveData) {
            setVisible(R.id.listview, true);
            setVisible(R.id.rl_nodata, false);
        } else {
            setVisible(R.id.listview, false);
            setVisible(R.id.rl_nodata, true);
        }
    }

}
