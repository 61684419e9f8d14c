/*
 * Hosts the main screen: a CustomViewPager of four fragments (index, wiki, publish, mine) under a
 * bottom bar whose views live in the shared BottomViewItem. The bar's highlight follows the page
 * whether the user taps a tab or swipes. onCreate builds the views, selects tab 0, and registers
 * with EventBus until onDestroy. It then sets the unread badge from the local database and drives
 * a MainIndexPresenter, calling gettime at once and check one second later. The publish tab needs
 * a login, and a matching LoginEvent later switches to it.
 */
package com.lorderel.mbapp.module.main.view.activity;

import de.greenrobot.event.EventBus;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.view.CustomViewPager;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.entity.BottomViewItem;
import com.lorderel.mbapp.entity.IndexInfo;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgReceiveEvent;
import com.lorderel.mbapp.adapter.LorderelPagerAdapter;
import com.lorderel.mbapp.module.main.listener.CommandListener;
import com.lorderel.mbapp.module.main.presenter.impl.MainIndexPresenter;
import com.lorderel.mbapp.module.main.view.IndexView;
import com.lorderel.mbapp.activity.LoginActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

/**
 * 主页
 *
 */
public class MainActivity extends FragmentActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener, IndexView {
	private String updateDay;
	/**
	 * Pages in tab order: list index, ViewPager position and bottom-bar index all match.
	 */
	private ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();
	private CustomViewPager viewPager;
	private LorderelPagerAdapter viewAdapter;
	/**
	 * Shared bottom-bar holder of parallel per-tab arrays of views and resource ids; initViews
	 * fills its views.
	 */
	private BottomViewItem item;
	private Context mContext;

	private final String mPageName = "MainActivity";


	/**
	 * Time of the last back press that showed the exit toast; starting at 0, the first press
	 * always shows it.
	 */
	private long mExitTime;

	public CommandListener commandlistener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        mContext = this;
		// Tinting needs API 19, the level setTranslucentStatus targets.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.status_bar_color);

		}

        // 设置底部图标
		item = BottomViewItem.getInstance();
		// Must precede setTabSelection(0) and setMsgAlert, which read the views it stores into
		// item.
		initViews();

		setTabSelection(0);
		String logTime = PreferencesUtils.getLogTime(mContext);
		updateDay = PreferencesUtils.getToday(mContext);
		boolean isLoginExpire = DateUtil.getLoginExpire(logTime);
		if (isLoginExpire) {
		}
		//友盟在线更新方法
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// Runs after setUpdateOnlyWifi(false), so the update check also runs off Wi-Fi.
		UmengUpdateAgent.update(this);


        // Enables the onEventMainThread handlers below until onDestroy unregisters this activity.
        EventBus.getDefault().register(this);

		// 判断Sqlite是否有未读信息
		setMsgAlert();

        presenter = new MainIndexPresenter(this,mContext);
        presenter.gettime();

		// The delay is 1 * 1000 = 1000 ms, so check runs on the main thread one second after
		// gettime.
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				presenter.check();
			}
		}, 1 * 1000);

    }


	@Override
	protected void onDestroy() {
		super.onDestroy();
        EventBus.getDefault().unregister(this);
	}

	/**
	 * 判断是否显示消息提示
	 */
	private void setMsgAlert() {
		// Stays false unless the login flag is "1", so a logged-out user never sees the badge.
		boolean isNoRead = false;
		if ("1".equals(PreferencesUtils
				.getLogin(mContext))) {

			// Expects a current user whenever the flag is "1"; its user id scopes the unread
			// lookup.
			LoginInfo user = MbApplication.getInstance().getLordeRelUser();
			DbService dbService = DbService.getInstance(mContext);
			isNoRead = dbService.hasNoReadMessage(user.getUser_id());
		}
		if (isNoRead) {
			item.msgalert.setVisibility(View.VISIBLE);
		} else {
			item.msgalert.setVisibility(View.GONE);
		}

	}

	/**
	 * 在这里获取到每个需要用到的控件的实例，并给它们设置好必要的点击事件。
	 */
	private void initViews() {
		viewPager = (CustomViewPager) findViewById(R.id.main_vp);
		mFragmentList = new ArrayList<Fragment>();
		IndexFragment fg0 = IndexFragment.newInstance("index");
		WikiFragment fg1 = WikiFragment.newInstance("wiki");
		PublishFragment fg2 = PublishFragment.newInstance("demand");
		MineFragment fg3 = MineFragment.newInstance("mine");

		mFragmentList.add(fg0);
		mFragmentList.add(fg1);
		mFragmentList.add(fg2);
		mFragmentList.add(fg3);
		viewAdapter = new LorderelPagerAdapter(
				getSupportFragmentManager(), mFragmentList);
		viewPager.setAdapter(viewAdapter);
		viewPager.setOnPageChangeListener(this);
		for (int i = 0; i < item.viewNum; i++) {
			item.linears[i] = (LinearLayout) findViewById(item.linears_id[i]);
			item.linears[i].setOnClickListener(this);
			item.images[i] = (ImageView) findViewById(item.images_id[i]);
			item.texts[i] = (TextView) findViewById(item.texts_id[i]);
			// The badge view is looked up once, on the last pass; with viewNum 4 that is at i = 3.
			if (i == item.viewNum - 1) {
				item.msgalert = (TextView) findViewById(item.msgalert_id);
			}
		}

	}

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
	}

	/**
	 * 设置选中的标签
	 */
	private void setTabSelection(int i) {
		// 首先将所有ImageView均设置为未选中状态
		clearSelection();
		// 将按下的ImageView设置为选中状态
		item.images[i].setImageResource(item.images_selected[i]);
		// i must index item's arrays; it is the ViewPager position, so the shown page's own tab is
		// highlighted.
		item.texts[i].setTextColor(getResources().getColor(
                R.color.text_select));
	}

	/**
	 * 将所有ImageView均设置为未选中状态
	 */
	private void clearSelection() {
		for (int i = 0; i < item.viewNum; i++) {
			item.images[i].setImageResource(item.images_unselected[i]);
			item.texts[i].setTextColor(getResources().getColor(
					R.color.text_unselect));
		}
	}

	/**
	 * 使状态栏透明到沉浸
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		// 设置状态栏透明
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Sets or clears only the translucent-status bit, keeping the other window flags.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		// Writing the params back applies the change to the window.
		win.setAttributes(winParams);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards to FragmentActivity, which passes results on to its fragments.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Finds the tapped tab by a linear search of item.linears_id; index i is also the page
		// position.
		int i = 0;
		while (i < item.linears_id.length) {
			if (v.getId() == item.linears_id[i]) {
				// Tab 2 needs login flag "1". Otherwise LoginActivity opens with page "main" and
				// type "demand", the pair the LoginEvent handler checks, and the tab stays
				// unchanged.
				if (i == 2  && !"1".equals(PreferencesUtils.getLogin(mContext))) {
						Intent it = new Intent(mContext, LoginActivity.class);
						it.putExtra("page", "main");
						it.putExtra("type", "demand");
						startActivity(it);
					return;
				}
				// 第一个参数是切换的页面，第二个是是否又滑动事件
				viewPager.setCurrentItem(i, false);
				setTabSelection(i);
				switch (i) {
				case 0:
					MobclickAgentEvents.actionEvent(mContext, "main", "index");
					break;
				case 1:
					MobclickAgentEvents.actionEvent(mContext, "main", "wiki");
					break;
				case 2:
					MobclickAgentEvents.actionEvent(mContext, "main", "demand");
					
					break;
				case 3:
					MobclickAgentEvents.actionEvent(mContext, "main", "mine");
					break;
				default:
					break;
				}
			}
			++i;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back exits only within 2000 ms of the last toast. A press at t shows the toast and
			// stores t; at t+1500 the activity finishes; at t+2500 the toast shows again and the
			// timer resets.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, R.string.toastExit, Toast.LENGTH_SHORT)
						.show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {
	}

	/**
	 * 当页面改变时，改变底部按钮状态
	 */
	@Override
	public void onPageSelected(int position) {
		// Keeps the bar in step with swipes; after a tap, setCurrentItem can trigger this too,
		// repeating setTabSelection with the same index.
		setTabSelection(position);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	/**
	 * 收到新消息时刷新消息提示
	 */
	public void onEventMainThread(NewMsgEvent newMsgEvent) {
		setMsgAlert();
	}

	/**
	 * 处理收到的消息
	 */
	public void onEventMainThread(NewMsgReceiveEvent event) {
		String message_id = event.getMsgId();
        // Passes the received message id to the presenter created in onCreate.
        presenter.msgRead(message_id);
	}

	public void setCommandlistener(CommandListener commandlistener) {
		this.commandlistener = commandlistener;
	}

    public void onEventMainThread(LoginEvent event) {
        String fromActivity = event.getPage();
        String forwardActivity = event.getType();

        // Switches to tab 2 without animation only for the page and type extras that onClick gives
        // LoginActivity for the publish tab.
        if ("main".equals(fromActivity) && "demand".equals(forwardActivity)) {
            viewPager.setCurrentItem(2, false);
            setTabSelection(2);
        }
    }

    MainIndexPresenter presenter;
    @Override
    public void setItems(IndexInfo info) {

    }

    @Override
    public void showMessage(String msg) {

    }

	/**
	 * Created with the activity on the main thread, so it posts to the main looper; onCreate uses
	 * it only for the delayed check.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}
	};

}
