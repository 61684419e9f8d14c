/*
 * Runs the supplier list screen: init reads intent extras, passes them to a list content fragment,
 * and places a filter panel in a right-side drawer that stays locked closed until the toolbar's
 * filter item opens it. EventBus events connect the pieces: filter events close the drawer,
 * add/remove events push or pop one of three choice panels, and each panel's last choice is
 * remembered. can_back_view_index records which layer is open, so the back key closes them one at
 * a time, from choice panel to drawer to the activity itself. Touches are swallowed while a filter
 * animation reports it is still running.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import de.greenrobot.event.EventBus;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.module.Event.FinishEvent;
import com.lorderel.mbapp.module.Event.inquiry.ExitEvent;
import com.lorderel.mbapp.module.Event.supplier.ClearChoicesEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterChoiceOne;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterFragmentAddOrRemoveEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterFragmentAnimalStateEvent;
import com.lorderel.mbapp.module.common.BaseActivity;

import java.util.ArrayList;

/**
 * 供应商列表页主Activity
 */
public class SupplierListActivity extends BaseActivity {
    /**
     * Tags for the three choice panels added to the filter container.
     */
    public static final String FG_TAG_SUPPLIER = "supplier";
    public static final String FG_TAG_STANDARD = "standard";
    public static final String FG_TAG_LOCATION = "location";
    /**
     * Filter panel placed in the drawer container with tag "bottom"; it receives no arguments.
     */
    Fragment mSupplier_filter_fragment;
    /**
     * List fragment; its enableFilter() decides whether the filter menu item may open the drawer.
     */
    SupplierListContentFragment mSupplier_content_fragment;
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    //使用一个FrameLayout对象来实现侧滑控件
    @Bind(R.id.supplier_view)
    FrameLayout mSupplierView;
    /***
     * 是否继续执行（需求）
     */
    private boolean iscanFinish;
    /**
     * Supplier ids passed in under "ignore"; may be null when the extra is absent.
     */
    private ArrayList<String> lastSelecteds;
    /**
     * 询单生成传递的mol_id（必须传递）
     */
    private String mol_id;
    /**
     * 0 means viewing and any other value means choosing; init forwards whatever value this field
     * holds after setActionBar has filled it.
     */
    private int operateModel;
    /***
     * 选中的返回 3：地域 2：标准  1:供应商 0:主筛选
     */
    private int can_back_view_index = -1;
    /**
     * Created once with this activity and reused each time a panel opens; the index given to
     * newInstance matches event.type in the add/remove events and eventId in
     * SupplierFilterChoiceOne (0 supplier, 1 standard, 2 location).
     */
    SupplierFilterEnterChoiceFragment fg0 = SupplierFilterEnterChoiceFragment.newInstance(0);//供应商
    SupplierFilterEnterChoiceFragment fg1 = SupplierFilterEnterChoiceFragment.newInstance(1);//标准
    SupplierFilterEnterChoiceFragment fg2 = SupplierFilterEnterChoiceFragment.newInstance(2);//地域
    /**
     * Set from SupplierFilterFragmentAnimalStateEvent; while false, dispatchTouchEvent drops every
     * touch.
     */
    private boolean isAnimalFinished = true;

    /**
     * Last choice for each panel, defaulting to "全部"; ClearChoicesEvent restores the defaults and
     * each panel receives its value through setLastKey when it opens.
     */
    private String lastChoice0 = "全部";
    private String lastChoice1 = "全部";
    private String lastChoice2 = "全部";

    @Override
    public int setContentId() {
        return R.layout.module_supplier_list;
    }

    @Override
    public void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.global_toolbar);
        // A missing extra gives 0, so the title falls back to the viewing title.
        operateModel = getIntent().getIntExtra("operateModel", 0);
        if (operateModel == 0) {
            toolbar.setTitle("查看供应商");
        } else {
            toolbar.setTitle("选择供应商");
        }
        setSupportActionBar(toolbar);
        super.setActionBar();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event before any view sees it, so taps made while a panel
        // slides in are ignored until the animation event sets the flag back to true.
        if (!(isAnimalFinished)) return true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Defaults to true when the extra is absent.
        iscanFinish = getIntent().getBooleanExtra("iscanfinish", true);
        mol_id = getIntent().getStringExtra("mol_id");
        // Without mol_id the method returns before the drawer is locked and before any fragment is
        // created, so mSupplier_content_fragment stays null and the filter menu item never opens
        // the drawer.
        if (StringUtils.isNull(mol_id)) {
            showErrorToast("错误", "数据错误（mol_id为空）", true);
            return;
        }
        lastSelecteds = getIntent().getStringArrayListExtra("ignore");
        // The drawer cannot be swiped open; onOptionsItemSelected is the only path that opens it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mSupplier_filter_fragment = new SupplierFilterFragment();
        mSupplier_content_fragment = new SupplierListContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("operateModel", operateModel);
        bundle.putString("mol_id", mol_id);
        bundle.putBoolean("iscanfinish", iscanFinish);
        if (lastSelecteds != null) {
            bundle.putStringArrayList("ignore", lastSelecteds);
        }
        // inquiry_id is forwarded only for a non-empty list; for example, an empty list is still
        // passed as "ignore", but inquiry_id is not.
        if (lastSelecteds != null && lastSelecteds.size() > 0) {
            bundle.putString("inquiry_id", getIntent().getStringExtra("inquiry_id"));
            bundle.putStringArrayList("ignore", lastSelecteds);//已经选择的供应商
        }
        mSupplier_content_fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.supplier_fg_filter_content, mSupplier_filter_fragment, "bottom").commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mSupplier_content_fragment, "content").commit();
        // The status bar padding is applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            configStautsHeight();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id that onOptionsItemSelected checks.
        menu.add(0, 0, 0, "筛选").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    public void onEventMainThread(FinishEvent event) {
        finish();
    }

    public void onEventMainThread(ExitEvent event) {
        // Only eventId 100 closes this screen; any other ExitEvent is ignored.
        if (event.eventId == 100)
            finish();
    }

    public void onEventMainThread(ClearChoicesEvent event) {
        lastChoice0 = "全部";
        lastChoice1 = "全部";
        lastChoice2 = "全部";
    }

    /**
     * eventId picks which panel's choice to store; ids other than 0, 1 or 2 are ignored.
     */
    public void onEventMainThread(SupplierFilterChoiceOne event) {
        switch (event.eventId) {
            case 0:
                lastChoice0 = event.choice;
                break;
            case 1:
                lastChoice1 = event.choice;
                break;
            case 2:
                lastChoice2 = event.choice;
                break;
        }
    }

    /**
     * 筛选事件回调，关闭筛选抽屉
     */
    public void onEventMainThread(SupplierFilterEvent event) {
        // Ids 1 and 2 both close the drawer and reset the back index to -1, so the next back press
        // finishes the activity; any other id does nothing.
        switch (event.eventId) {
            case 1:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                can_back_view_index = -1;
                break;
            case 2:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                can_back_view_index = -1;
                break;
            default:
                break;
        }
    }


    /**
     * eventId 1 opens panel event.type with a slide animation, sets the back index to type + 1
     * (0→1, 1→2, 2→3) and restores that panel's last choice; eventId 2 removes the panel and sets
     * the index to 0, meaning the drawer is still open.
     */
    public void onEventMainThread(SupplierFilterFragmentAddOrRemoveEvent event) {
        switch (event.eventId) {
            case 1:
                switch (event.type) {
                    case 0:
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                                .add(R.id.supplier_fg_filter_content, fg0, FG_TAG_SUPPLIER)
                                .show(fg0).commitAllowingStateLoss();
                        can_back_view_index = 1;
                        fg0.setLastKey(lastChoice0);
                        break;
                    case 1:
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                                .add(R.id.supplier_fg_filter_content, fg1, FG_TAG_STANDARD)
                                .show(fg1).commitAllowingStateLoss();
                        can_back_view_index = 2;
                        fg1.setLastKey(lastChoice1);
                        break;
                    case 2:
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                                .add(R.id.supplier_fg_filter_content, fg2, FG_TAG_LOCATION)
                                .show(fg2).commitAllowingStateLoss();
                        can_back_view_index = 3;
                        fg2.setLastKey(lastChoice2);
                        break;
                }
                break;
            case 2:
                switch (event.type) {
                    case 0:
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                                .remove(fg0).commit();
                        can_back_view_index = 0;
                        break;
                    case 1:
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                                .remove(fg1).commit();
                        can_back_view_index = 0;
                        break;
                    case 2:
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                                .remove(fg2).commit();
                        can_back_view_index = 0;
                        break;
                }
                break;
        }
    }

    /**
     * 返回键实现，按fragment打开顺序返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here, and every path returns false.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        // Example: with the standard panel open the index is 2, so back posts a remove event for
        // type 1 and the handler removes fg1; the next back closes the drawer and sets -1, and the
        // one after that finishes the activity.
        if (can_back_view_index != -1) {
            switch (can_back_view_index) {
                case 0:
                    // With index 0 the drawer is closed only if it is open; otherwise nothing
                    // changes.
                    if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        mDrawerLayout.closeDrawer(Gravity.RIGHT);
                        can_back_view_index = -1;
                    }
                    break;
                case 1:
                    /**
                     * 模拟点击了供应商上的返回
                     */
                    EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 0));
                    can_back_view_index = 0;
                    break;
                case 2:
                    /**
                     * 模拟点击了标准上的返回
                     */
                    EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 1));
                    can_back_view_index = 0;
                    break;
                case 3:
                    /**
                     * 模拟点击了地域上的返回
                     */
                    EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 2));
                    can_back_view_index = 0;
                    break;
            }
        } else {
            // Index -1 means no filter layer is open, so back leaves the screen.
            finish();
        }
        return false;
    }

    /***
     * 启动抽屉
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer opens only when it is closed, the content fragment exists and enableFilter()
        // allows it; the back index then becomes 0.
        if (item.getItemId() == 0) {
            if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT) && mSupplier_content_fragment != null) {
                if (mSupplier_content_fragment.enableFilter()) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    can_back_view_index = 0;
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void onEventMainThread(SupplierFilterFragmentAnimalStateEvent event) {
        isAnimalFinished = event.isAnimalFinished;
    }

    @Override
    protected void onDestroy() {
        // Each choice panel is unregistered from the default bus before the activity is torn down.
        EventBus.getDefault().unregister(fg0);
        EventBus.getDefault().unregister(fg1);
        EventBus.getDefault().unregister(fg2);
        super.onDestroy();
    }

    /**
     * 通知栏浸取....计算
     * 配置statushight
     */
    private void configStautsHeight() {
        // Reads the platform's internal status_bar_height resource id by reflection, converts it
        // to pixels and pads the top of mSupplierView so its content starts below the status bar;
        // on any exception the padding is left unchanged and the stack trace is printed.
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            int statusHeight = getResources().getDimensionPixelSize(height);
            mSupplierView.setPadding(0, statusHeight, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
