/*
 * Shows one product's details, fetched from the server by goodsId and molId taken from the
 * launching intent. onCreate builds the image options, binds views and listeners, and attaches an
 * empty price adapter. It then starts the request through ProtocolUtils with mHandler as the
 * callback. When the reply message arrives, the handler parses its JSON into goodsDetail and calls
 * initLayoutValue to fill the fields. Until then goodsDetail is null, so back is the only button
 * that acts. The store, publish and inquiry buttons build their intents from goodsDetail, and the
 * login state is read from preferences.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.PriceListAdapter;
import com.lorderel.mbapp.bean.GoodsDetailModel;
import com.lorderel.mbapp.bean.PriceSpec;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.view.LorderelCustomDialog;
import com.lorderel.mbapp.common.view.ScrollListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 商品详情
 */
public class ProductDetailActivity extends Activity implements View.OnClickListener {

    private final String mPageName = "ProductDetailActivity";
    private Context mContext;
    private String goodsId = "", molId = "";
    private String deliveryStr;
    private Button mBackBtn, mInquiryBtn, mPriceBtn, mPostBtn, mCollectBtn;
    private TextView mTViewTitleDetail, mTViewProductCAS, mTViewDelivery,
            mTViewPurity, mTViewAbility, mTViewSku, mTViewStock,
            mTViewMallPrice, mTViewMallPriceSpec;
    private ImageView mIViewMiddle;
    private LinearLayout mPriceLinearLayout;
    // 商品价格列表
    private ScrollListView priceListView;
    private PriceListAdapter priceAdapter;
    private List<String> priceLists;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_layout);
        mContext = this;
        Intent intent = getIntent();
        // Either extra may be absent. molId is replaced by an empty string when StringUtils.isNull
        // reports it, while goodsId goes to the request exactly as received.
        goodsId = intent.getStringExtra("goodsId");
        molId = intent.getStringExtra("molId");
        System.out.println("goodsId=" + goodsId);
        System.out.println("molId=" + molId);
        if (StringUtils.isNull(molId)) {
            molId = "";
        }
        // This is a format string whose placeholder initLayoutValue fills with the delivery time.
        deliveryStr = mContext.getString(R.string.product_detail_delivery);

        // Used for the one product image. It shows a stub drawable while loading and separate
        // drawables for an empty URI and a failed load. The bitmap is cached in memory and on
        // disk, and EXIF orientation is taken into account.
        options_300 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).build();
        // 初始化布局
        initLayout();
        // 初始化点击事件
        initClickListener();
        priceLists = new ArrayList<>();
        priceAdapter = new PriceListAdapter(this);
        priceListView.setAdapter(priceAdapter);
        // The request is started last so that the views and the price adapter exist before any
        // reply reaches mHandler.
        ProtocolUtils.getGoodsDetails(this, mHandler, goodsId, molId);
    }


    /**
     * 初始化点击事件
     */
    private void initClickListener() {
        mBackBtn.setOnClickListener(this);
        mPostBtn.setOnClickListener(this);
        mCollectBtn.setOnClickListener(this);
        mInquiryBtn.setOnClickListener(this);
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        mBackBtn = (Button) findViewById(R.id.btn_back);
        mPostBtn = (Button) findViewById(R.id.btn_post);
        mCollectBtn = (Button) findViewById(R.id.btn_collect);
        mInquiryBtn = (Button) findViewById(R.id.btn_inquiry);
        mPriceBtn = (Button) findViewById(R.id.btn_price);
        mTViewTitleDetail = (TextView) findViewById(R.id.TextView_product_detail_title);
        mTViewProductCAS = (TextView) findViewById(R.id.TextView_product_cas);
        mTViewDelivery = (TextView) findViewById(R.id.TextView_product_delivery);
        mTViewPurity = (TextView) findViewById(R.id.TextView_product_purity);
        mTViewAbility = (TextView) findViewById(R.id.TextView_product_ability);
        mTViewSku = (TextView) findViewById(R.id.TextView_product_sku);
        mTViewStock = (TextView) findViewById(R.id.TextView_product_stock);
        mIViewMiddle = (ImageView) findViewById(R.id.ImageView_product_detail_middle);
        priceListView = (ScrollListView) findViewById(R.id.ListView_price);
        mTViewMallPrice = (TextView) findViewById(R.id.TextView_product_detail_mall_price);
        mPriceLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout_price);
        mTViewMallPriceSpec = (TextView) findViewById(R.id.TextView_product_detail_mall_spec);
    }

    /**
     * Null until the GET_GOODS_DETAILS_EVENT reply is parsed. initLayoutValue and the store,
     * publish and inquiry click handlers all test it first.
     */
    GoodsDetailModel goodsDetail;

    /**
     * Copies goodsDetail into the views. Null, empty or the literal text "null" leaves the
     * delivery, purity, ability and stock fields empty, and the numeric fields must also be above
     * zero to show.
     */
    final void initLayoutValue() {
        if (goodsDetail != null) {
            // StringUtils.retvalProductName derives the title from both the name and the English
            // name.
            String title = StringUtils.retvalProductName(
                    goodsDetail.getGoods_name(),
                    goodsDetail.getGoods_english_name());
            mTViewTitleDetail.setText(title);

            mTViewProductCAS.setText(goodsDetail.getCasrn());

            String deliver_time = goodsDetail.getDelivery_time();
            // Delivery shows only for a whole number above zero. "7" gives deliveryStr formatted
            // with "7". "0" or "-2" fail the test, and "3.5" makes parseInt throw into the catch.
            // Both paths leave the field empty.
            try {
                if (deliver_time == null
                        || "".equals(deliver_time.trim())
                        || "null".equals(deliver_time.trim())
                        || !(Integer.parseInt(deliver_time) > 0)) {
                    mTViewDelivery.setText("");
                } else {
                    mTViewDelivery.setText(String.format(deliveryStr,
                            goodsDetail.getDelivery_time()));
                }
            } catch (Exception e) {
                mTViewDelivery.setText("");
            }
            String purity = goodsDetail.getPurity();
            String retVal1 = "";
            if (purity == null || "".equals(purity) || "null".equals(purity)) {

            } else {
                // Spaces anywhere are removed, so "98 %" shows as "98%". Null, empty or "null"
                // keeps the empty default.
                retVal1 = purity.replace(" ", "");
            }
            mTViewPurity.setText(retVal1);
            String supply_ability = goodsDetail.getSupply_ability();
            String retVal2 = "";
            // Non-numeric text counts as not positive and gives an empty field.
            if (supply_ability == null || "".equals(supply_ability.trim())
                    || "null".equals(supply_ability.trim())
                    || !isPositiveNumber(supply_ability)) {
                retVal2 = "";
            } else {
                // The amount and unit are joined with no space, so "500" and "kg" give "500kg".
                // The amount may be fractional because isPositiveNumber parses a double.
                retVal2 = goodsDetail.getSupply_ability()
                        + goodsDetail.getSupply_unit();
            }
            mTViewAbility.setText(retVal2);
            mTViewSku.setText(goodsDetail.getSku());
            String stock = goodsDetail.getStock();
            String retVal3 = "";
            if (stock == null || "".equals(stock.trim())
                    || "null".equals(stock.trim())
                    || !isPositiveNumber(stock)) {
                retVal3 = "";
            } else {
                // Same rule as supply ability: "0", "-1" or "abc" hide the stock, while "12" with
                // unit "t" shows "12t".
                retVal3 = goodsDetail.getStock() + goodsDetail.getStock_unit();
            }
            mTViewStock.setText(retVal3);
            String price = goodsDetail.getPrice();
            // Any '[' in the price marks it as a JSON array of PriceSpec entries. The single-price
            // row is then hidden and the parsed list drives the price list view. When price is
            // null, neither branch runs and both price views keep their layout visibility.
            if (price != null && price.contains("[")) {
                // 当前是JSONArray格式，转化成列表显示
                mPriceLinearLayout.setVisibility(View.GONE);
                priceListView.setVisibility(View.VISIBLE);
                List<PriceSpec> priceLists = JSONArray.parseArray(price,
                        PriceSpec.class);
                priceAdapter.setPriceList(priceLists);
            } else if (price != null) {
                // 商城价格
                mPriceLinearLayout.setVisibility(View.VISIBLE);
                priceListView.setVisibility(View.GONE);
                // Plain price text is shown as is. The spec is written only when it is non-empty,
                // so an empty spec leaves the spec view untouched.
                mTViewMallPrice.setText(price);
                String price_spec = goodsDetail.getPrice_spec();
                if (price_spec != null && !"".equals(price_spec.trim())
                        && !"null".equals(price_spec.trim())) {
                    mTViewMallPriceSpec.setText(price_spec);
                }
                // A price equal to the price_inquiry string resource hides the price button, and
                // any other text shows it.
                if (getString(R.string.price_inquiry).equals(price)) {
                    mPriceBtn.setVisibility(View.GONE);
                } else {
                    mPriceBtn.setVisibility(View.VISIBLE);
                }
            }

            // The image loads asynchronously with options_300. animateFirstListener fades it in
            // only the first time its URI loads.
            ImageLoader.getInstance().displayImage(goodsDetail.getMol_img(),
                    mIViewMiddle, options_300, animateFirstListener);
        }

    }

    /**
     * Parses as a double, so "2.5" counts and "0", "-3" or "NaN" do not. Text that is not a number
     * returns false instead of throwing. Callers rule out null first, because parseDouble(null)
     * throws NullPointerException, which this catch does not handle.
     */
    private static boolean isPositiveNumber(String value) {
        try {
            return Double.parseDouble(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_collect:// 店铺详情
                if (goodsDetail != null) {
                    // Opens the store by the store_id from goodsDetail. The click is ignored until
                    // details have loaded.
                    Intent comIntent = new Intent(this, StoreDescActivity.class);
                    comIntent
                            .putExtra("store_id", goodsDetail.getStore_id());
                    startActivity(comIntent);
                }
                break;
            case R.id.btn_post:// 发布需求
                if (goodsDetail != null) {
                    // The user counts as logged in only when the stored value is the string "1".
                    // Any other value, including none, sends the user to the login screen.
                    boolean isLogin = "1".equals(PreferencesUtils
                            .getLogin(mContext)) ? true : false;
                    if (isLogin) {
                        Intent publishIntent = new Intent(mContext,
                                PublishActivity.class);
                        publishIntent.putExtra("productName",
                                goodsDetail.getGoods_name());
                        publishIntent.putExtra("CASNum",
                                goodsDetail.getCasrn());
                        mContext.startActivity(publishIntent);
                    } else {
                        // The login screen is given the same productName and CASNum extras as the
                        // publish screen.
                        Intent loginIntent = new Intent();
                        loginIntent.setClass(mContext, LoginActivity.class);
                        loginIntent.putExtra("productName",
                                goodsDetail.getGoods_name());
                        loginIntent.putExtra("CASNum",
                                goodsDetail.getCasrn());
                        mContext.startActivity(loginIntent);
                    }
                }
                break;
            case R.id.btn_inquiry:// 询价
                if (goodsDetail != null) {
                    // Only if_inquire == 1 allows an inquiry. Any other value shows the
                    // category_tips dialog instead.
                    if (goodsDetail.getIf_inquire() == 1) {//判断是否允许询价
                        boolean isLogin = "1".equals(PreferencesUtils
                                .getLogin(mContext)) ? true : false;
                        if (isLogin) {
                            final Intent postInquiry = new Intent(mContext,
                                    PostInquiryActivity.class);
                            postInquiry.putExtra("mol_id",
                                    goodsDetail.getGoods_mol_id());
                            postInquiry.putExtra("cas_no", goodsDetail.getCasrn());
                            // Type "2" is sent along with mol_id, cas_no and goods_id, and the
                            // login branch below puts the same four extras.
                            postInquiry.putExtra("type", "2");
                            postInquiry
                                    .putExtra("goods_id",
                                            goodsDetail.getGoods_id());
                            mContext.startActivity(postInquiry);
                        } else {
                            final Intent loginIntent = new Intent();
                            loginIntent.setClass(mContext, LoginActivity.class);
                            loginIntent.putExtra("mol_id",
                                    goodsDetail.getGoods_mol_id());
                            loginIntent.putExtra("cas_no",
                                    goodsDetail.getCasrn());
                            loginIntent.putExtra("type", "2");
                            loginIntent.putExtra("goods_id",
                                    goodsDetail.getGoods_id());
                            mContext.startActivity(loginIntent);
                        }
                    } else {
                        // The dialog's callback does nothing, so the dialog only displays the tip.
                        LorderelCustomDialog dialog = new LorderelCustomDialog(
                                ProductDetailActivity.this,
                                getString(R.string.category_tips),
                                new LorderelCustomDialog.OnCustomDialogListener() {

                                    @Override
                                    public void back(String name) {
                                    }
                                }, R.style.dialog);
                        dialog.show();
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may update
     * views. Only GET_GOODS_DETAILS_EVENT is handled; its JSON is read from the ITEM_GOODS_DETAILS
     * bundle key, and other message codes are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MbAppConfig.GET_GOODS_DETAILS_EVENT:
                    String json = msg.getData().getString(
                            "com.lorderel.mbapp.intent.extra.ITEM_GOODS_DETAILS");
                    System.out.println(json);
                    // fastjson maps the reply onto GoodsDetailModel. A second reply would replace
                    // goodsDetail and refill the views.
                    goodsDetail = JSON.parseObject(json,
                            GoodsDetailModel.class);
                    initLayoutValue();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Assigned in onCreate before initLayout and used only by the image load in initLayoutValue.
     */
    private DisplayImageOptions options_300;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page and session calls are paired with those in onResume and tagged with mPageName, with
        // the page end sent before the session pause.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);

    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onPageStart(mPageName); // 统计页面
        MobclickAgent.onResume(mContext);
    }

    /**
     * used for animation
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        /**
         * Static, so URIs shown by any instance of this listener are remembered for the life of
         * the process.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // A URI shown before skips the 500 ms fade. A null bitmap records nothing, so a
                // later successful load of that URI still fades in.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
