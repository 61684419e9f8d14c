/*
 * Shows the demand list for one inquiry type in a load-more list, leaving fetching to a presenter
 * and receiving the results through the DemandListView callbacks. The type is passed in the
 * arguments bundle from newInstance and read in onCreate. onCreateView inflates or reuses the
 * layout and binds the fields. onActivityCreated creates the presenter and adapter once and may
 * start the first load. A fresh load (getType 0) runs when the fragment is visible to the user
 * with its content shown. Reaching the end of the list asks for more with getType 1. Fresh results
 * replace the adapter's data and further results are appended.
 */
package com.lorderel.mbapp.module.demand.list.view.impl;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.view.LoadMoreListView;
import com.lorderel.mbapp.entity.demand.DemandListItemInfo;
import com.lorderel.mbapp.module.adapter.demand.DemandListAdapter;
import com.lorderel.mbapp.module.common.BaseFragment;
import com.lorderel.mbapp.module.demand.list.presenter.DemandListPresenter;
import com.lorderel.mbapp.module.demand.list.presenter.impl.DemandListPresenterImpl;
import com.lorderel.mbapp.module.demand.list.view.DemandListView;

import java.util.ArrayList;
import java.util.List;

public class DemandListFragment extends BaseFragment implements DemandListView {

    @Bind(R.id.demand_list_listview)
    LoadMoreListView mListview;
    @Bind(R.id.demand_content)
    View mContent;

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String ARG_INQUIRY_TYPE = "inqiryType";

    private int mInqiryType;
    DemandListPresenter mDemandListPresenter;
    List<DemandListItemInfo> datas;
    private DemandListAdapter mAdapter;
    private View view;
    /**
     * Guards init so that the presenter, data list and adapter are created only once per fragment
     * instance.
     */
    private boolean isInited;

    private void init() {
        // The cached view already carries its adapter and load-more listener, so repeating
        // onActivityCreated must not replace them.
        if(!isInited){
            mDemandListPresenter = new DemandListPresenterImpl(this,mInqiryType);
            datas = new ArrayList<>();
            mAdapter = new DemandListAdapter(datas,getContext(),mDemandListPresenter,R.layout.module_demand_list_fragment_item,mInqiryType);
            mListview.setAdapter(mAdapter);
            mListview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // getType 1 makes the presenter request the page after the last one that
                    // returned items.
                    mDemandListPresenter.getData(1);
                }
            });
            isInited = true;
        }
    }

    public DemandListFragment() {
        // Required empty public constructor
    }

    public static DemandListFragment newInstance(int inqiryType) {
        DemandListFragment fragment = new DemandListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INQUIRY_TYPE,inqiryType);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void loadData() {
        // Throws if called before init has created the presenter.
        mDemandListPresenter.getData(0);
    }

    @Override
    public void setContentData(int getType, List<DemandListItemInfo> list) {
        if(getType == 0){
            // setData replaces the list for a fresh load. loadMoreData appends, and the list's
            // load-more state is then cleared.
            mAdapter.setData(list);
        }else {
            mAdapter.loadMoreData(list);
            if (mListview != null) {
                mListview.onLoadMoreComplete();
            }
        }

    }

    @Override
    public void showHaveData(boolean is) {
        if(is){
            // Exactly one of the list and the no-data view is visible at a time.
            setVisible(R.id.demand_list_listview,true);
            setVisible(R.id.demand_list_nodata,false);
        }else {
            setVisible(R.id.demand_list_listview,false);
            setVisible(R.id.demand_list_nodata,true);
        }
    }

    @Override
    public void onLoadDataOver() {
        super.onLoadDataOver();
        // mListview is null between onDestroyView and the next bind; a failure here is printed
        // rather than thrown.
        try {
            mListview.onLoadMoreComplete();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // Loads at once only when the fragment is already the one shown to the user. Otherwise
        // setUserVisibleHint starts the load later.
        if(getUserVisibleHint() && mContent.getVisibility() == View.VISIBLE){
            loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives -1; with no arguments at all the type stays 0.
            mInqiryType = getArguments().getInt(ARG_INQUIRY_TYPE,-1);
        }
    }

    //复用已创建的view，先从原父容器中移除，避免重复添加时抛出 IllegalStateException
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so its list and adapter survive.
        if(view == null){
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.module_demand_list_fragment, container, false);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if(parent != null){
            parent.removeView(view);
        }
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the cached view itself is kept.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Skipped when init never ran, since mAdapter is then null.
            EventBus.getDefault().unregister(mAdapter);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is true only once the view exists and is shown, so mContent is bound by the
        // time it is read. Each time the fragment becomes visible, the list is reloaded from page
        // 1.
        if(isVisibleToUser && isVisible() && mContent.getVisibility() == View.VISIBLE){
            loadData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
