/*
 * Paged supplier list for one mol_id. onCreate reads the arguments, onCreateView inflates the
 * views, and onActivityCreated builds the presenter and adapter, seeds the selection and loads
 * page 0. The presenter calls back through refreshViewData, setPage, setChoiceCount, setIgnore,
 * showEnableGoNext and goNext. Filter choices arrive as a SupplierFilterChoices event, are copied
 * into the four filter fields and trigger a fresh page 0. Each successful refresh also sends its
 * options to the filter pages through SupplierFilterSetDataEvent. Scrolling to the bottom loads
 * the next page with the same filters.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.entity.supplier.SupplierListInfo;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterChoices;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterSetDataEvent;
import com.lorderel.mbapp.module.adapter.supplier.SupplerListAdapter;
import com.lorderel.mbapp.module.common.BaseFragment;
import com.lorderel.mbapp.module.inquiry.post.view.impl.PostInquiryActivity;
import com.lorderel.mbapp.module.supplier.presenter.SupplierListContentPresenter;
import com.lorderel.mbapp.module.supplier.presenter.impl.SupplierListContentPresenterImpl;
import com.lorderel.mbapp.module.supplier.view.SupplierListContenView;
import com.lorderel.mbapp.view.LoadMoreListView;

import java.util.ArrayList;

/**
 * 供应商列表页的列表部分：按 mol_id 分页加载供应商，筛选抽屉确定后按筛选项重新加载。
 * operateModel 1 时可多选供应商，"下一步"带着选中的供应商去发布询盘。
 */
public class SupplierListContentFragment extends BaseFragment implements SupplierListContenView, View.OnClickListener {

    private LoadMoreListView mListView;
    private TextView mTvPage;
    private TextView mTvCount;
    private Button mBtnNext;

    private SupplierListContentPresenter mPresenter;
    private SupplerListAdapter mAdapter;

    /**
     * 0：查看供应商  1：选择供应商询盘
     */
    private int operateModel;
    /**
     * Passed to the presenter, the adapter and the post-inquiry screen; null when the arguments do
     * not hold it.
     */
    private String mol_id;
    /**
     * true 时"下一步"只把选中的供应商（SelectedSuppliersEvent）交回并关闭页面，false 时打开发布询盘页
     */
    private boolean iscanFinish;
    /**
     * Only forwarded to the post-inquiry screen when it is not null.
     */
    private String inquiry_id;
    /**
     * 已选供应商的 store_id，与适配器和 presenter 共用同一个列表
     */
    private ArrayList<String> mSelecteds = new ArrayList<>();
    /**
     * 最近一次有数据的刷新结果，其中的 options 供筛选子页面使用；为 null 时不能筛选
     */
    private SupplierListInfo mListInfo;

    // 当前筛选项，空串表示不筛选
    private String mSupplyType = "";
    private String mSpecs = "";
    private String mRegionId = "";
    /**
     * Unlike the other filters this defaults to "0" rather than an empty string, and a null choice
     * resets it to "0".
     */
    private String mHasPrice = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives view mode 0. With no arguments at all every field keeps its Java
            // default, so iscanFinish is then false, not the true used when only the key is
            // absent.
            operateModel = args.getInt("operateModel", 0);
            mol_id = args.getString("mol_id");
            // Defaults to true when the key is missing, so a caller that wants the post-inquiry
            // screen must pass false explicitly.
            iscanFinish = args.getBoolean("iscanfinish", true);
            inquiry_id = args.getString("inquiry_id");
            ArrayList<String> ignore = args.getStringArrayList("ignore");
            if (ignore != null) {
                // 复制一份，选择时的增删不改动 Activity 的 extras
                mSelecteds = new ArrayList<>(ignore);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.supplier_list_content_fragment, container, false);
        mListView = (LoadMoreListView) view.findViewById(R.id.supplierList);
        mTvPage = (TextView) view.findViewById(R.id.tv_page);
        mTvCount = (TextView) view.findViewById(R.id.tv_count);
        mBtnNext = (Button) view.findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
        // 只有选择模式才有底部的已选数量和下一步
        view.findViewById(R.id.rl_bottom_operate).setVisibility(operateModel == 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter calls back into the views from its constructor, so it is made after
        // onCreateView.
        mPresenter = new SupplierListContentPresenterImpl(this);
        // The adapter starts empty and gets the presenter and operateModel, so in select mode it
        // can report checks back to the presenter.
        mAdapter = new SupplerListAdapter(new ArrayList<SupplierListInfo.StoresEntity>(), getContext(), mol_id, mPresenter, R.layout.item_supplier_list, operateModel);
        mListView.setAdapter(mAdapter);
        mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A scroll to the bottom asks for the next page with the current filters.
                getSupplierListData(1);
            }
        });
        // 已经选择过的供应商（再次询盘）算作已选
        mPresenter.setSelectedSuppliers(mSelecteds);
        // The counter starts at the number of stores already chosen; for example, two ignored
        // stores show a count of 2 before anything is tapped.
        mPresenter.setChoiceCount(mSelecteds.size());
        // First load: page 0 with empty filters and mHasPrice "0".
        loadData();
    }

    @Override
    public void loadData() {
        // Always loadType 0, so every call restarts from the first page.
        getSupplierListData(0);
    }

    /**
     * loadType 0 刷新第一页，1 加载下一页；filter_valid 跟随 operateModel，不排序（order 为空）
     */
    private void getSupplierListData(int loadType) {
        // Arguments are positional: mol_id, loadType, operateModel, an empty sort order, region,
        // supply type, specs, has-price. Swapping two of the filter strings would send each value
        // under the wrong key without any error.
        mPresenter.getSupplierListData(mol_id, loadType, operateModel, "", mRegionId, mSupplyType, mSpecs, mHasPrice);
    }

    /**
     * 筛选抽屉点"确定"时发出的全部筛选项，按它重新加载第一页
     */
    public void onEventMainThread(SupplierFilterChoices event) {
        // The filter fragment keeps posting and changing the same object, so the values are
        // copied here.
        mSupplyType = event.choice0 == null ? "" : event.choice0;
        // choice0 maps to supply type, choice1 to specs, choice2 to region and choice3 to
        // has-price; a null choice clears that filter.
        mSpecs = event.choice1 == null ? "" : event.choice1;
        mRegionId = event.choice2 == null ? "" : event.choice2;
        mHasPrice = event.choice3 == null ? "0" : event.choice3;
        // Restarts from page 0, so the new filter replaces the rows already shown instead of being
        // appended to them.
        loadData();
    }

    /**
     * 由 Activity 在打开筛选抽屉前询问：筛选项来自已加载的数据，没有时不能打开
     */
    public boolean enableFilter() {
        // mListInfo changes only on a successful refresh. After a failed refresh the filter still
        // opens with the options of the last good result.
        if (mListInfo == null || mListInfo.getOptions() == null) {
            // The toast gives the reason, so the Activity only needs to check the false result.
            showErrorToast("提示", getString(R.string.supplier_list_filter_disabled), false);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // The presenter checks the selection and calls back goNext with the chosen store ids.
            mPresenter.GoNext();
        }
    }

    @Override
    public void onLoadDataOver() {
        super.onLoadDataOver();
        // Guards a call made before onCreateView has set the list.
        if (mListView != null) {
            mListView.onLoadMoreComplete();
        }
    }

    @Override
    public void refreshViewData(boolean isSuccess, int loadType, SupplierListInfo data) {
        // Results that arrive before onActivityCreated has made the adapter are dropped.
        if (mAdapter == null) return;
        if (loadType == 0) {
            if (isSuccess) {
                // Kept only on success, so mListInfo and the adapter's CAS number always come from
                // the same response.
                mListInfo = data;
                // 单个供应商的"立即询盘"和"下一步"都带上这个 CAS 号
                mAdapter.mCas = data.getCas_no();
                mAdapter.setData(data.getStores());
                // Scrolls back to the top, because the rows just shown belong to page 0.
                mListView.setSelection(0);
                // 筛选子页面从这里拿到可选的供应商类型、规格和所在地
                if (data.getOptions() != null) {
                    // Without options, the filter pages are not updated and keep whatever they
                    // had.
                    EventBus.getDefault().post(new SupplierFilterSetDataEvent(0, data));
                }
            } else {
                // A failed refresh empties the list rather than leaving rows from an older filter
                // on screen.
                mAdapter.setData(null);
            }
        } else {
            if (isSuccess) {
                // A failed next-page load keeps the rows already shown.
                mAdapter.loadMoreData(data.getStores());
            }
            // Called on success and on failure, so the load-more footer never stays in its loading
            // state.
            mListView.onLoadMoreComplete();
        }
    }

    @Override
    public void showNoDataView() {
        // The page label is hidden together with the list, so no page number shows when there are
        // no results.
        setVisible(R.id.supplierList, false);
        setVisible(R.id.tv_page, false);
        setVisible(R.id.tv_nodata, true);
    }

    @Override
    public void showDataView() {
        setVisible(R.id.supplierList, true);
        setVisible(R.id.tv_page, true);
        setVisible(R.id.tv_nodata, false);
    }

    @Override
    public void showEnableGoNext(boolean enable) {
        if (mBtnNext != null) {
            mBtnNext.setEnabled(enable);
        }
    }

    @Override
    public void setIgnore(ArrayList<String> selectedSups) {
        // Takes over the presenter's list instead of copying it, so the fragment and the adapter
        // then share the presenter's selection.
        mSelecteds = selectedSups;
        if (mAdapter != null) {
            mAdapter.setSelected(selectedSups);
        }
    }

    @Override
    public void setChoiceCount(int number) {
        if (mTvCount != null) {
            // The count is formatted into the string resource, for example 3 gives that resource's
            // text for three suppliers.
            mTvCount.setText(getString(R.string.supplier_list_choice_count, number));
        }
    }

    @Override
    public void goNext(ArrayList<String> selectedSups) {
        // In finish mode nothing is started, because the presenter has already posted the
        // selection for the screen that opened this one.
        if (iscanFinish) {
            // 选择结果已由 presenter 以 SelectedSuppliersEvent 发出
            finish();
            return;
        }
        Intent intent = new Intent(getContext(), PostInquiryActivity.class);
        intent.putExtra("mol_id", mol_id);
        // The CAS number is the one stored by the last successful refresh and is null before any
        // refresh succeeds.
        intent.putExtra("cas", mAdapter.mCas);
        // The store ids are passed as a new list built from selectedSups.
        intent.putStringArrayListExtra("stores", new ArrayList<>(selectedSups));
        // Left out when null, so the post-inquiry screen sees no inquiry_id for a new inquiry.
        if (inquiry_id != null) {
            intent.putExtra("inquiry_id", inquiry_id);
        }
        startActivity(intent);
    }

    @Override
    public void finish() {
        // getActivity() is null once the fragment is detached, so a late callback simply does
        // nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setPage(int page, int count) {
        if (mTvPage != null) {
            // Both numbers are formatted into the page resource, for example page 2 with count 5.
            mTvPage.setText(getString(R.string.supplier_list_page, page, count));
        }
    }
}
