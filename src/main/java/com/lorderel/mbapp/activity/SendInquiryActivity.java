/*
 * Lets the user choose supplier stores to send an inquiry to, then posts the inquiry. onCreate
 * looks up the views, reads the inquiry details from the launching Intent and requests suggested
 * suppliers. handleMessage, running on the main thread, parses the response into a model and fills
 * the checkboxes. Five tabs each pick one supplier list from that model, and the same five
 * checkboxes show the chosen tab's stores. checkedIndex and isInitOver carry this state between
 * the tab callback, getUserChoices and onSubmitClick, and for type "2" an extra single-item
 * checkbox is offered ahead of the list.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.PostInqireModel;
import com.lorderel.mbapp.bean.SuggestSuppliersModel;
import com.lorderel.mbapp.bean.SuggestSuppliersModel.SuppliersModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.MbCheckBoxStateManager;
import com.lorderel.mbapp.utils.MbCheckBoxStateManager.OnAllCheckBoxHaveOneOrMoreCheckedListener;
import com.lorderel.mbapp.common.view.MBRadioGroup;
import com.lorderel.mbapp.common.view.MBRadioGroup.OnMBRadioGroupCheckedChangeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the callback of its own handler and as the tab listener registered on mRadioGroup
 * in setViewID.
 */
public class SendInquiryActivity extends Activity implements android.os.Handler.Callback, OnMBRadioGroupCheckedChangeListener
{
    private MBRadioGroup mRadioGroup;

    private CheckBox mCb_one;

    /**
     * The five supplier boxes are shared by every tab: box i shows and selects entry i of the list
     * the current tab picks.
     */
    private CheckBox[] mCB_suppliers;

    /**
     * Tab buttons; index 0 to 4 selects reco_supplier, factory, deliverytime, trade or quotation,
     * in that order, in both switches below.
     */
    private RadioButton[] mRbs;

    /**
     * Created during construction on the main thread, so it uses the main looper, and it delivers
     * messages to this activity's handleMessage.
     */
    private Handler handler = new Handler(this);

    /**
     * Null until the first parsed response; its lists are only read after initSuppliesView has
     * checked it, or behind the isInitOver guard.
     */
    private SuggestSuppliersModel mSuggestSuppliesModel;

    /**
     * Set to true only in initSuppliesView after a model arrives, and never reset; it gates tab
     * changes and submit.
     */
    private boolean isInitOver;

    /**
     * Selected tab. onCheckedChanged writes it, initSuppliesView resets it to 0, and
     * getUserChoices reads it to pick the list.
     */
    private int checkedIndex;

    /**
     * Watches the boxes given to it in getIntentData and reports whether any of them is checked,
     * which drives the submit button.
     */
    private MbCheckBoxStateManager mMbCheckBoxStateManager;

    private String mol_id;

    private String cas_no; // cas号码

    private String goods_id; // 报价Id

    private String purchase_num; // 购买数量

    private String purity; // 纯度

    private String contact; // 联系人

    private String phone; // 手机号码

    private String note; // 备注

    private String unit; // 单位

    private String time;

    /**
     * Sent on submit as order_authorize, "1" when true and "0" otherwise.
     */
    private boolean isrecommend;// 是不是推荐的。

    /**
     * The code branches on "1" and "2": "2" fills the single-item box and posts type cas, and any
     * other value posts refprice.
     */
    private String type;// 是试剂报价的还是分子式搜到的。

    /** 友盟统计页面名称 */
    private final String mPageName = "SendInquiryActivity";

    Button mBtn_submit;

    public SendInquiryActivity()
    {

    }

    /**
     * Must run after setViewID, because it uses mCb_one and mCB_suppliers to build the checkbox
     * manager, and before initData, which sends the values read here.
     */
    private void getIntentData()
    {
        Intent intent = getIntent();

        mol_id = intent.getStringExtra("mol_id");
        cas_no = intent.getStringExtra("cas_no");
        goods_id = intent.getStringExtra("goods_id");
        purchase_num = intent.getStringExtra("purchase_num");
        purity = intent.getStringExtra("purity");
        contact = intent.getStringExtra("contact");
        phone = intent.getStringExtra("phone");
        note = intent.getStringExtra("note");
        unit = intent.getStringExtra("unit");
        time = intent.getStringExtra("time");
        isrecommend = intent.getBooleanExtra("isrecommend", false);
        type = intent.getStringExtra("type");

        // Type "1" hands only the five supplier boxes to the manager. Any other type hands over
        // six, with the single-item box at index 0, so checking that box alone can enable submit.
        if (type.equals("1"))
        {
	        mCb_one.setVisibility(View.GONE);

            mMbCheckBoxStateManager = new MbCheckBoxStateManager(mCB_suppliers);
        }
        else
        {
        	mCb_one.setVisibility(View.VISIBLE);
        	
            CheckBox[] checkboxs = new CheckBox[6];
            checkboxs[0] = mCb_one;
            checkboxs[1] = mCB_suppliers[0];
            checkboxs[2] = mCB_suppliers[1];
            checkboxs[3] = mCB_suppliers[2];
            checkboxs[4] = mCB_suppliers[3];
            checkboxs[5] = mCB_suppliers[4];

            mMbCheckBoxStateManager = new MbCheckBoxStateManager(checkboxs);
        }

        // A missing goods_id becomes "" before initData sends it and before getUserChoices copies
        // it into the single item.
        if (goods_id == null)
        {
            goods_id = "";
        }

        // Submit is enabled only while the manager reports at least one checked box; otherwise it
        // gets the gray background and is disabled.
        mMbCheckBoxStateManager.setListener(new OnAllCheckBoxHaveOneOrMoreCheckedListener()
        {
            @Override
            public void onCheckChanged(boolean isHaveChecked)
            {
                if (isHaveChecked)
                {
                    mBtn_submit.setBackgroundResource(R.drawable.btn_selector_submit);
                    mBtn_submit.setEnabled(true);
                }
                else
                {
                    mBtn_submit.setBackgroundResource(R.drawable.btn_gray_bg);
                    mBtn_submit.setEnabled(false);
                }
            }
        });
    }

    /**
     * handleMessage expects the answer as a GETLISTSUGGESTSUPPLIERS_EVENT message with JSON under
     * the LIST_SUGGEST_SUPPLIES key. The refresh button reuses this call.
     */
    private void initData()
    {
        ProtocolUtils.getSuggestSupplies(this, handler, mol_id, cas_no, type, goods_id);
    }

    /**
     * The array positions fixed here are the tab indices and box indices used by every other
     * method.
     */
    private void setViewID()
    {
        mCb_one = (CheckBox) findViewById(R.id.si_cb_one_select);

        mRbs = new RadioButton[5];
        mRbs[0] = (RadioButton) findViewById(R.id.si_rb_one);
        mRbs[1] = (RadioButton) findViewById(R.id.si_rb_two);
        mRbs[2] = (RadioButton) findViewById(R.id.si_rb_three);
        mRbs[3] = (RadioButton) findViewById(R.id.si_rb_four);
        mRbs[4] = (RadioButton) findViewById(R.id.si_rb_five);

        mCB_suppliers = new CheckBox[5];
        mCB_suppliers[0] = (CheckBox) findViewById(R.id.si_cb_one);
        mCB_suppliers[1] = (CheckBox) findViewById(R.id.si_cb_two);
        mCB_suppliers[2] = (CheckBox) findViewById(R.id.si_cb_three);
        mCB_suppliers[3] = (CheckBox) findViewById(R.id.si_cb_four);
        mCB_suppliers[4] = (CheckBox) findViewById(R.id.si_cb_five);

        mRadioGroup = new MBRadioGroup(mRbs, this);
        // The first tab is checked before the listener is registered, so this initial selection
        // does not reach onCheckedChanged through it.
        mRbs[0].setChecked(true);
        mRadioGroup.setOnMBRadioGroupCheckedChangeListener(this);

        mBtn_submit = (Button) findViewById(R.id.btn_submit);
    }

    /**
     * 获取用户选择的项
     */
    public List<SuppliersModel> getUserChoices()
    {

        // Only called from onSubmitClick after the isInitOver guard, so mSuggestSuppliesModel is
        // set. The single item comes first, then the checked boxes of the current tab in box
        // order.
        List<SuppliersModel> choices = new ArrayList<SuppliersModel>();

        // For type "2" the single item (goods_id plus one_data's store) leads the choices when its
        // box is checked, whatever the tabs show.
        if (type.equals("2") && mCb_one.isChecked())
        {
            SuppliersModel one = new SuppliersModel();
            one.setGoods_id(goods_id);
            one.setStore_id(mSuggestSuppliesModel.getOne_data().getStore_id());

            choices.add(one);
        }

        List<SuppliersModel> currSuppliersList = null;
        // Uses the same tab-to-list mapping as onCheckedChanged, and the two switches must stay in
        // step.
        switch (checkedIndex)
        {
            case 0:
                currSuppliersList = mSuggestSuppliesModel.getReco_supplier();
                break;
            case 1:
                currSuppliersList = mSuggestSuppliesModel.getFactory();
                break;
            case 2:
                currSuppliersList = mSuggestSuppliesModel.getDeliverytime();
                break;
            case 3:
                currSuppliersList = mSuggestSuppliesModel.getTrade();
                break;
            case 4:
                currSuppliersList = mSuggestSuppliesModel.getQuotation();
                break;
        }

        // Only the first size() boxes are read, so a box left checked from a longer list on
        // another tab is not included. Example: tab 1 with three factories and boxes 0 and 2
        // checked yields factories 0 and 2.
        for (int i = 0; i < currSuppliersList.size(); i++)
        {
            if (mCB_suppliers[i].isChecked())
            {
                choices.add(currSuppliersList.get(i));
            }
        }

        return choices;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Other message codes are ignored. A parse exception or a null model leaves the previous
        // model and isInitOver as they were.
        switch (msg.what)
        {
            case MbAppConfig.GETLISTSUGGESTSUPPLIERS_EVENT:
                try
                {
                    String choices = msg.getData().getString("com.lorderel.mbapp.intent.extra.LIST_SUGGEST_SUPPLIES");
                    SuggestSuppliersModel model = JSONObject.parseObject(choices, SuggestSuppliersModel.class);
                    if (model != null)
                    {
                        mSuggestSuppliesModel = model;
                        initSuppliesView();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

        // Returning false lets the Handler go on to its own handleMessage.
        return false;
    }

    /**
     * The first tab's list, reco_supplier, supplies the initial box labels.
     */
    public void initSuppliesView()
    {
        if (mSuggestSuppliesModel == null) return;

        if (type.equals("2"))
        {
            // For type "2" the single-item box shows the one_data store name.
            mCb_one.setText(mSuggestSuppliesModel.getOne_data().getStore_name());
        }

        for (int i = 0; i < mSuggestSuppliesModel.getReco_supplier().size(); i++)
        {

            SuppliersModel suppliersModel = mSuggestSuppliesModel.getReco_supplier().get(i);

            mCB_suppliers[i].setText(suppliersModel.getStore_name());
            mCB_suppliers[i].setVisibility(View.VISIBLE);
        }

        // isInitOver is set before the click below, so if the click reaches onCheckedChanged its
        // guard lets it through. checkedIndex is reset to match the first tab.
        isInitOver = true;
        checkedIndex = 0;

        mRbs[0].performClick();
    }

    public void onBackBtnClick(View v)
    {

        this.finish();
    }

    /**
     * Before data arrives, this only shows a busy toast and leaves checkedIndex unchanged.
     * Afterwards it records the tab, writes the tab's store names on the first boxes and checks
     * each of them, so switching tabs selects all of that tab's suppliers.
     */
    @Override
    public void onCheckedChanged(RadioButton[] rbs, int checkedIndex)
    {

        if (!isInitOver)
        {
            Toast.makeText(this, getString(R.string.network_busy_try_later), Toast.LENGTH_SHORT).show();
            return;
        }

        this.checkedIndex = checkedIndex;

        List<SuppliersModel> currSuppliersList = null;
        switch (checkedIndex)
        {
            case 0:
                currSuppliersList = mSuggestSuppliesModel.getReco_supplier();
                break;
            case 1:
                currSuppliersList = mSuggestSuppliesModel.getFactory();
                break;
            case 2:
                currSuppliersList = mSuggestSuppliesModel.getDeliverytime();
                break;
            case 3:
                currSuppliersList = mSuggestSuppliesModel.getTrade();
                break;
            case 4:
                currSuppliersList = mSuggestSuppliesModel.getQuotation();
                break;
        }

        for (int i = 0; i < currSuppliersList.size(); i++)
        {
            mCB_suppliers[i].setText(currSuppliersList.get(i).getStore_name());
            mCB_suppliers[i].setVisibility(View.VISIBLE);
            mCB_suppliers[i].setChecked(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The order matters: views first, then the intent data that uses them, then the request
        // that uses the intent data.
        setContentView(R.layout.sendinquiry);

        setViewID();
        getIntentData();
        initData();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pairs with onPageStart in onResume so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    /**
     * Repeats the supplier request; a successful answer replaces the model and resets the boxes to
     * the first tab.
     */
    public void onRefreshClick(View v)
    {
        initData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    /**
     * Guarded like the tab callback because getUserChoices needs the model.
     */
    public void onSubmitClick(View v)
    {
        if (!isInitOver)
        {
            Toast.makeText(this, getString(R.string.network_busy_try_later), Toast.LENGTH_SHORT).show();
            return;
        }

        PostInqireModel postInqireModel = new PostInqireModel();

        postInqireModel.setSource("1");
        postInqireModel.setLink_man(contact);
        postInqireModel.setLink_tel(phone); // 电话号码
        postInqireModel.setOrder_quantity(purchase_num); // 购买数量
        postInqireModel.setOrder_quantity_unit(unit); // 购买数量的单位。
        postInqireModel.setOrder_purity(purity); // 纯度等级
        postInqireModel.setOrder_outers(note); // 备注
        postInqireModel.setOrder_valid_day(time); // 时间

        // Type "2" is posted as cas; every other type is posted as refprice.
        if (type.equals("2"))
        {
            postInqireModel.setType("cas");
        }
        else
        {
            postInqireModel.setType("refprice");
        }

        if (isrecommend)
        {
            postInqireModel.setOrder_authorize("1"); // 是否授权
        }
        else
        {
            postInqireModel.setOrder_authorize("0");
        }

        // Each selected supplier becomes the four strings goods_id, store_id, mol_id and cas_no.
        // Example: type "2" with the single item checked plus two boxes on the current tab gives
        // three tokens, and the first carries the goods_id from the Intent.
        List<List<String>> orderTokens = new ArrayList<List<String>>();

        List<SuppliersModel> choices = getUserChoices();

        for (int i = 0; i < choices.size(); i++)
        {
            List<String> token = new ArrayList<String>();
            token.add(choices.get(i).getGoods_id());
            token.add(choices.get(i).getStore_id());
            token.add(mol_id);
            token.add(cas_no);

            orderTokens.add(token);
        }

        postInqireModel.setOrder_gids(orderTokens);

        // Nothing is posted when no supplier is selected.
        if (orderTokens.size() > 0)
        {
            ProtocolUtils.postInquire(this, postInqireModel);
        }
    }
}
