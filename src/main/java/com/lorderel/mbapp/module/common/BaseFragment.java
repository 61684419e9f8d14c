/*
 * Fragment counterpart of BaseActivity with the same BaseView contract. onActivityCreated assigns
 * safeCode and registers with EventBus only while safeCode is 0, so repeat calls do not register
 * twice. onDetach unregisters and resets safeCode to 0 so the next attach registers again. Unlike
 * the activity, its toasts post no ToastEvent and ignore canAutoGone. A matching event dismisses
 * the dialog it carries instead of closing the screen.
 */
package com.lorderel.mbapp.module.common;

import com.lorderel.mbapp.R;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.module.Event.ToastEvent;

import java.util.UUID;

/**
 * 描述：指定 Fragment 的基类
 *
 */
public class BaseFragment extends Fragment implements BaseView {

    /**
     * Zero means this fragment is not registered on the bus. Any other value is the id matched
     * against incoming ToastEvents.
     */
    protected int safeCode;

    @Override
    public Context getContext() {
        // Returns whatever Fragment.getContext gives, which is null while the fragment is not
        // attached.
        return super.getContext();
    }

    @Override
    public String getSn() {
        return PreferencesUtils.getSNAPI(getContext());
    }

    @Override
    public void hideContent() {

    }

    public void loadData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guard so re-created views do not register the same subscriber twice.
        if (safeCode == 0) {
            safeCode = UUID.randomUUID().hashCode();
            // register for onEventMainThread callbacks
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        // Resetting to zero lets a later onActivityCreated register again.
        safeCode = 0;
    }

    public void onEventMainThread(ToastEvent event) {
        // Dismisses only the dialog of events whose safeCode equals this fragment's id.
        if (safeCode == event.safeCode) {
            event.dialog.dismiss();
        }
    }

    @Override
    public void onLoadDataOver() {
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void onOperateSuccess(String title, String msg, boolean canAutoGone) {
        try {
            ToastUtils.showSuccess(getContext(), msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartLoadData() {
        ProgressDialogUtils.create(getContext());
    }

    public void setVisible(int viewId, boolean visible) {
        // Does nothing if the fragment has no view yet or the id is not found in it.
        View view = getView();
        if (view != null) {
            View childView = view.findViewById(viewId);
            if (childView != null) {
                if (visible) childView.setVisibility(View.VISIBLE);
                else childView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showErrorToast(String title, String errorMsg, boolean canAutoGone) {
        try {
            ToastUtils.showFailure(getContext(), errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNetWorkError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        builder.setTitle("\u7f51\u7edc\u9519\u8bef");
        builder.setMessage("\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
        builder.setNegativeButton("\u5173\u95ed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        builder.setPositiveButton("\u91cd\u8bd5", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadData();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
