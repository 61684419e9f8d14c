/*
 * Hosts a two-page collection screen: a top radio group and a paging view each pick one of two
 * controllers, and edit and cancel buttons switch that controller's edit mode. init builds the
 * controllers and the pager adapter and links the two inputs. A page swipe clicks the matching
 * radio button, and a radio check moves the pager, so both paths run through onCheckedChanged,
 * which stores the current page in index. onClick reads index, so init clicks the first radio
 * button to set it. onResume and onPause report page start and end to the analytics agent under
 * mPageName.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.MyCollectionViewPageAdapter;
import com.lorderel.mbapp.common.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

public class MyCollectionActivity extends Activity implements RadioGroup.OnCheckedChangeListener {

    private String mPageName = "MyCollectionActivity";

    /**
     * Indexed by page position: 0 is the general list and 1 the commodity list. The adapter, the
     * radio mapping and index all depend on this order.
     */
    private BaseMyCollectionController[] mControllers;

    /**
     * Stays -1 until the first radio check sets it, and it is used directly as an array index.
     */
    private int index = -1;

    @Bind(R.id.rb_netest_select_top)
    RadioGroup mRadioGroup_top;

    @Bind(R.id.mycollection_content_viewpager)
    CustomViewPager mViewPageContent;

    @Bind(R.id.btn_edit)
    Button btn_edit;

    @Bind(R.id.btn_cancle)
    public Button btn_cancle;


    /**
     * Static hook that the controller's empty-result button calls before it finishes this
     * activity.
     */
    public static GoWhatEver listener;

    public interface GoWhatEver {
        void goIndexView();
    }

    public void init() {
        mControllers = new BaseMyCollectionController[2];

        mControllers[0] = new MyCollectionController(this);
        mControllers[1] = new MyCollectionMommdityController(this);

        // The listener is attached before the performClick below, so that first click sets index
        // and loads page 0.
        mRadioGroup_top.setOnCheckedChangeListener(this);

        mViewPageContent.setAdapter(new MyCollectionViewPageAdapter(mControllers));
        mViewPageContent.setEnableSlide(true);

        // Assumes radio children are in page order. A swipe clicks child N, and onCheckedChanged
        // then calls setCurrentItem(N), landing on the page already shown.
        mViewPageContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mRadioGroup_top.getChildAt(position)).performClick();
            }
        });

        mRadioGroup_top.getChildAt(0).performClick();

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        if (button.isChecked()) {
            button.setTextColor(getResources().getColor(R.color.mn_center));
        }
        // Every child is recoloured: the checked one gets the highlight colour and all others
        // grey, so the single-button colour set above is repeated here.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton childAt = (RadioButton) group.getChildAt(i);
            if (checkedId == childAt.getId()) {
                childAt.setTextColor(getResources().getColor(R.color.mn_center));
            } else {
                childAt.setTextColor(getResources().getColor(R.color.gray));
            }

        }

        // An id that matches neither case leaves index at its previous value.
        switch (checkedId) {

            case R.id.rb_mycollction_general:
                index = 0;
                break;
            case R.id.rb_mycollection_commodity:
                index = 1;
                break;
            default:
                break;
        }
        // false skips the scroll animation. initData runs on every tab change, and the controller
        // decides whether to reload.
        mViewPageContent.setCurrentItem(index, false);
        mControllers[index].initData();
        // The buttons mirror the controller's current edit state. An empty list then hides both,
        // overriding the choice made just before.
        if (mControllers[index].getEnableEidt()) {
            btn_edit.setVisibility(View.GONE);
            btn_cancle.setVisibility(View.VISIBLE);
        } else {
            btn_edit.setVisibility(View.VISIBLE);
            btn_cancle.setVisibility(View.GONE);
        }

        if (mControllers[index].isNull()) {
            btn_edit.setVisibility(View.GONE);
            btn_cancle.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.back_layout, R.id.btn_edit, R.id.btn_cancle})
    public void onClick(View view) {

        // Edit shows cancel and enables editing on the current page. Cancel hides the select-all
        // and delete bars, unchecks select-all and leaves edit mode.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.btn_edit:
                btn_edit.setVisibility(View.GONE);
                btn_cancle.setVisibility(View.VISIBLE);
                mControllers[index].setEnableEdit(true);
                break;
            case R.id.btn_cancle:
                // 隐藏全选和删除button

                mControllers[index].mCBLinearLayout.setVisibility(View.GONE);
                mControllers[index].mDeleteLinearLayout.setVisibility(View.GONE);


                btn_edit.setVisibility(View.VISIBLE);
                btn_cancle.setVisibility(View.GONE);

                mControllers[index].cbAllItem.setChecked(false);
                mControllers[index].setEnableEdit(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);
        // Binding must come before init, which uses the bound radio group, pager and buttons.
        ButterKnife.bind(this);
        init();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same name in onPause.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

}
