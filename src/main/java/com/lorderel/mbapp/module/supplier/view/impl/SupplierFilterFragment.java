/*
 * Holds the supplier filter's current choices and keeps them in step with three labels and a
 * switch. The three choice rows post SupplierFilterFragmentAddOrRemoveEvent with index 0, 1 or 2.
 * The picked value comes back as SupplierFilterChoiceOne with the same index, and
 * onEventMainThread writes it into mChoices and the matching label. Cancel and OK post
 * SupplierFilterEvent 2 and 1, and OK also posts the mChoices object itself.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.supplier.SupplierListInfo;
import com.lorderel.mbapp.module.Event.supplier.ClearChoicesEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterChoiceOne;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterChoices;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterFragmentAddOrRemoveEvent;

/**
 * Filter panel with three text choices and a check flag, kept in mChoices and posted over
 * EventBus only when the OK button is pressed.
 */
public class SupplierFilterFragment extends Fragment
{

    // 界面
    @Bind(R.id.supplier_rl_choice_supplier) RelativeLayout       mRlChoiceSupplier;
    @Bind(R.id.supplier_rl_choice_standard) RelativeLayout       mRlChoiceStandard;
    @Bind(R.id.supplier_rl_choice_location) RelativeLayout       mRlChoiceLocation;
    @Bind(R.id.supplier_rl_check) RelativeLayout                 mRlCheck;
    @Bind(R.id.supplier_switch_check) SwitchButton               mSwitchCheck;

    @Bind(R.id.supplier_tv_supplier) TextView                    mTvSupplier;
    @Bind(R.id.supplier_tv_standans) TextView                    mTvStandans;
    @Bind(R.id.supplier_tv_location) TextView                    mTvLocation;

    // 数据
    private SupplierListInfo                                     mData;
    /**
     * Posted by reference on OK, so a receiver holds the same object this fragment keeps changing
     * until Clear replaces it with a new one.
     */
    SupplierFilterChoices                                        mChoices;


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.supplier_filter_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Registration lasts until onDestroyView, matching the life of the bound views that
        // onEventMainThread writes to.
        EventBus.getDefault().register(this);
        //初始化数据
        mChoices = new SupplierFilterChoices(0, "", "", "", "0");
        // Each label starts as "全部" while its choice is the empty string; onEventMainThread maps
        // that same label back to "", so label and choice agree.
        mTvSupplier.setText("全部");
        mTvStandans.setText("全部");
        mTvLocation.setText("全部");
        mSwitchCheck.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Choice 3 holds the switch state as the string "1" or "0", matching the "0" the
                // choices start with.
                mChoices.setChoice3(isChecked ? "1" : "0");
            }
        });
    }

    @Override public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }


    // 事件处理


    public void onEventMainThread(SupplierFilterChoiceOne event)
    {
        // 筛选项 更改
        if(event.choice.equals("全部"))
            event.choice = "";
        // A choice of "全部" is stored as "" before the switch, and the event object itself is
        // changed, so later subscribers see "" too. Ids other than 0, 1 and 2 change nothing.
        // Example: eventId 1 with choice "全部" sets choice 1 to "" and shows event.name on
        // mTvStandans.
        switch(event.eventId)
        {
            case 0:
                mChoices.setChoice0(event.choice);
                mTvSupplier.setText(event.name);
                break;
            case 1:
                mChoices.setChoice1(event.choice);
                mTvStandans.setText(event.name);
                break;
            case 2:
                mChoices.setChoice2(event.choice);
                mTvLocation.setText(event.name);
                break;
        }

    }

    // TouchEvent
    @OnClick({ R.id.supplier_btn_titlebar_cancle, R.id.supplier_btn_titlebar_ok, R.id.supplier_rl_choice_supplier, R.id.supplier_rl_choice_standard, R.id.supplier_rl_choice_location, R.id.supplier_rl_check, R.id.supplier_rl_clear_choices })
    public void onClick(View view)
    {
        // Only OK hands the choices on; Cancel posts its SupplierFilterEvent alone, and the row
        // clicks just request the picker with index 0, 1 or 2.
        switch(view.getId())
        {
            case R.id.supplier_btn_titlebar_cancle:
                MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "cancle");
                EventBus.getDefault().post(new SupplierFilterEvent(2));
                break;
            case R.id.supplier_btn_titlebar_ok:
                MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "confirm");
                EventBus.getDefault().post(new SupplierFilterEvent(1));
                EventBus.getDefault().post(mChoices);
                break;
            case R.id.supplier_rl_choice_supplier:
                MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "type");
                EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(1, 0));
                break;
            case R.id.supplier_rl_choice_standard:
                MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "spec");
                EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(1, 1));
                break;
            case R.id.supplier_rl_choice_location:
                MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "location");
                EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(1, 2));
                break;
            case R.id.supplier_rl_check:
                mSwitchCheck.setChecked(mSwitchCheck.isChecked() ? false : true);
                // Choice 3 is set from the new state here as well, so it holds whether or not
                // setChecked calls the check listener.
                mChoices.setChoice3(mSwitchCheck.isChecked() ? "1" : "0");
                break;
            case R.id.supplier_rl_clear_choices:
                // 清空数据
                mChoices = new SupplierFilterChoices(0, "", "", "", "0");
                // mChoices was replaced rather than reset, so an object already posted on OK keeps
                // its old values.
                mTvSupplier.setText("全部");
                mTvStandans.setText("全部");
                mTvLocation.setText("全部");
                // 各个子界面元素重置为默认 状态
                EventBus.getDefault().post(new ClearChoicesEvent());
                // Runs after mChoices is replaced, so if the check listener fires it writes "0"
                // into the new object, which already holds "0".
                mSwitchCheck.setChecked(false);
                break;

        }
    }

}
