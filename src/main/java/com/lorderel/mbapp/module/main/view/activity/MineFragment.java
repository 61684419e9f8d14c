/*
 * Shows the account area or a login button depending on the stored login flag, and reads the user
 * name and four counts from preferences. onResume redraws from the stored values at once and, when
 * logged in, asks the presenter for fresh counts; the event-bus handler redraws once new ones are
 * stored. The fragment stays registered on the bus from onCreateView until onDestroyView.
 */
package com.lorderel.mbapp.module.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.LoginActivity;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.main.presenter.IMinePresenter;
import com.lorderel.mbapp.module.main.presenter.impl.MinePresenter;
import com.lorderel.mbapp.module.main.view.MineView;
import com.lorderel.mbapp.module.personal.view.activity.CollectListActivity;
import com.lorderel.mbapp.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 我的：登录后显示账号和统计数量（MinePresenter 取数，存入配置后以 MineReflashEvent 通知），未登录时显示登录按钮
 */
public class MineFragment extends Fragment implements MineView, View.OnClickListener {
    /**
     * Created anew with each view in onCreateView.
     */
    private IMinePresenter presenter;
    private View loginBtn, userLayout;
    private TextView userName, sendCount, receiveCount, collectCount, msgCount;

    static MineFragment newInstance(String hello) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString("hello", hello);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_mine, container, false);
        loginBtn = rootView.findViewById(R.id.mine_login_btn);
        userLayout = rootView.findViewById(R.id.mine_user_layout);
        userName = (TextView) rootView.findViewById(R.id.mine_user_name);
        sendCount = (TextView) rootView.findViewById(R.id.mine_send_count);
        receiveCount = (TextView) rootView.findViewById(R.id.mine_receive_count);
        collectCount = (TextView) rootView.findViewById(R.id.mine_collect_count);
        msgCount = (TextView) rootView.findViewById(R.id.mine_msg_count);
        loginBtn.setOnClickListener(this);
        collectCount.setOnClickListener(this);
        presenter = new MinePresenter(getActivity());
        // Registration is paired with unregister in onDestroyView, so each view lifetime registers
        // once and a destroyed view gets no events.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drawn from stored values first, so the screen is filled even before, or without, an
        // answer to the count request.
        updateView();
        if (isLogin()) {
            // Counts are fetched only for a logged-in user.
            presenter.getCount();
        }
    }

    private boolean isLogin() {
        // Only the exact string "1" counts as logged in; null or any other value shows the login
        // button.
        return "1".equals(PreferencesUtils.getLogin(getActivity()));
    }

    public void onEventMainThread(MineReflashEvent event) {
        // Redraws the whole view from preferences, not from the event's contents.
        updateView();
    }

    @Override
    public void updateView() {
        boolean login = isLogin();
        loginBtn.setVisibility(login ? View.GONE : View.VISIBLE);
        userLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        // When logged out, the texts are left as they were and are only hidden.
        if (login) {
            userName.setText(PreferencesUtils.getUsername(getActivity()));
            // A missing count shows as 0 through count.
            sendCount.setText(getString(R.string.mine_send_count, count(PreferencesUtils.getNumMine(getActivity()))));
            receiveCount.setText(getString(R.string.mine_receive_count, count(PreferencesUtils.getNumCustom(getActivity()))));
            collectCount.setText(getString(R.string.mine_collect_count, count(PreferencesUtils.getNumCollect(getActivity()))));
            msgCount.setText(getString(R.string.mine_msg_count, count(PreferencesUtils.getNumMsg(getActivity()))));
        }
    }

    private static String count(String value) {
        return value == null ? "0" : value;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortMSG(getActivity(), msg);
    }

    @Override
    public void onClick(View v) {
        if (v == loginBtn) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // Only loginBtn and collectCount have this listener, so every other click comes from
            // the collect count and opens the collection list.
            startActivity(new Intent(getActivity(), CollectListActivity.class));
        }
    }
}
