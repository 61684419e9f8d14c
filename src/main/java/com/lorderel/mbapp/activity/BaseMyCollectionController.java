/*
 * Abstract base for a collection screen with a list, an alphabet side bar, a select-all checkbox
 * and a delete bar. Its view fields are filled by the matching binder, and each subclass supplies
 * the content view, edit mode, data loading, deletion, dialogs and listeners. The element type T
 * flows through deleteData and filledData.
 */
package com.lorderel.mbapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.view.SideBar;

import java.util.List;

public abstract class BaseMyCollectionController<T> {

    /**
     * The fields are package-private so that the binder in this package can assign them directly.
     * They are null before binding and after unbind.
     */
    @Bind(R.id.lv_product_collect_my)
    ListView collectListView;

    @Bind(R.id.tv_dialog)
    TextView dialog;

    @Bind(R.id.cb_all_item)
    CheckBox cbAllItem;

    @Bind(R.id.DeleteCheckboxLinearLayout)
    LinearLayout mCBLinearLayout;

    @Bind(R.id.DeleteLinearLayout)
    LinearLayout mDeleteLinearLayout;

    @Bind(R.id.deletebtn)
    Button mDeleteBtn;

    @Bind(R.id.resultFailLL)
    LinearLayout mResultNULL;

    public abstract View getContentView();

    public abstract void setEnableEdit(boolean isenableEdit);

    public abstract boolean getEnableEidt();

    public abstract void initViews();

    public abstract void initData();

    public abstract boolean isNull();

    public abstract void setListener();

    public abstract List<T> deleteData();

    public abstract List<T> filledData(List<T> mCollectionList);

    public abstract void showDialog();

    /**
     * Bound like the fields above, and also set by the binder and cleared by unbind.
     */
    @Bind(R.id.sidrbar)
    SideBar sideBar;
}
