/*
 * Shows one product's details on two pages that a vertical pager flips between: a main page with
 * an image gallery, price tiers, stock, turnover, warehouse and brand, and a second page with two
 * WebViews for the picture description and the specification. onCreate inflates both pages, binds
 * their views, wires the click listeners and then sends the detail request and, for a signed-in
 * user, the collected-status request. Replies arrive on mHandler, which parses the detail JSON
 * into productDetail and calls initLayoutValue to fill the layout and enable the action buttons.
 * Collect and uncollect replies update isCollected, which decides the request the collect button
 * sends next. Sending an inquiry opens a selection screen for a result that is forwarded to order
 * submission.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.net.Uri;
import android.support.v4.view.DirectionalViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.ProductPriceListAdapter;
import com.lorderel.mbapp.bean.ComProductDetailModel;
import com.lorderel.mbapp.bean.ComProductImage;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.bean.PriceComProduct;
import com.lorderel.mbapp.bean.ProductPrice;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.view.DownScrllview;
import com.lorderel.mbapp.view.GalleryViewPager;
import com.lorderel.mbapp.view.MBDialog;
import com.lorderel.mbapp.common.view.ScrollListView;
import com.lorderel.mbapp.view.UpScrllview;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ComProductDetailActivity extends Activity implements View.OnClickListener
{
    private ViewGroup group;
    /**
     * One dot indicator per gallery page, at the same index as its page; built in initLayoutValue
     * and repainted by GuidePageChangeListener.
     */
    ImageView[] imageViews;
    private ImageView imageView;
    private ImageView msgIcon;

    private TextView mProductNameTextView; // 产品名称
    /**
     * Large-image path of the first gallery image, passed to the selection screen as its icon;
     * stays null if the product has no images.
     */
    private String imageIcon;

    /**
     * Format pattern read in onCreate, filled with (start pack, unit) when a price tier has no
     * positive end count.
     */
    private String specminStr; // 最小包装

    /**
     * Format pattern filled with (start pack, end pack, unit) when a tier's end count is greater
     * than zero.
     */
    private String specmaxStr; // 最大包装

    /**
     * Format pattern filled with the product's turnover value and its unit.
     */
    private String turnoverStr; // 周转率

    /**
     * Format pattern filled with the product's warehouse text.
     */
    private String warehouseStr; // 可提货仓库

    private Button mPostBtn; // 发送询盘

    Button mTopBtn; // 置顶按钮

    private Button mButton_Back; // 商品页 返回按钮

    private Button mButton_Back_Normal;

    private Button mButton_Msg;

    private Button mButton_Msg_Normal;

    private Button mCollectBtn; // 收藏

    private Button priceBtn; // 降价提醒

    private final String mPageName = "ComProductDetailActivity";

    /**
     * Start pack count of the first price tier; compared with stock to decide whether the inquiry
     * button is enabled, and stays 0 when there are no price tiers.
     */
    private int minPack;

    Context mContext;

    /**
     * Vertical pager whose two pages are productView (index 0) and pictureView (index 1).
     */
    private DirectionalViewPager pager = null;

    private ArrayList<View> pageViews;

    private LayoutInflater inflater;

    // 商品详情页（当前页）
    UpScrllview productView;

    // 商品图片信息页（第二页）
    DownScrllview pictureView;

    // 商品图片
    private ArrayList<View> pictureViews;

    /**
     * Horizontal image gallery inside the main page; it gets its adapter only once the detail
     * reply has images.
     */
    private GalleryViewPager viewPager;

    /**
     * Replaced in onCreate by the "product_id" intent extra, which is null if the extra is absent.
     */
    private String product_id = "";
    private RelativeLayout rl_picture;

    WebView picWebView;
    WebView specWebView;

    private String picdetailUrl, specUrl;

    /**
     * Null until the detail reply is parsed; the click handlers test it so taps before that do
     * nothing.
     */
    ComProductDetailModel productDetail;

    private ScrollListView priceListView;
    private ProductPriceListAdapter productPriceAdapter;
    private List<String> priceLists;

    private DisplayImageOptions options;
    /**
     * One listener shared by every image load in this screen so each URI fades in only on its
     * first display.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    private TextView tv_price_value;
    private TextView tv_price1_valueTWO;
    private TextView tv_price2_valueTWO;

    private LinearLayout moreLL;
    private TextView moreTitle;
    private TextView updown;
    /**
     * True while the full price list is expanded in place of the two-tier row; flipped by the
     * "more" layout.
     */
    private boolean moreClick = false;

    private LinearLayout priceLLONE;
    private TextView priceTitle;
    private LinearLayout priceLLTWO;
    private TextView price1TitleTWO;
    private TextView price2TitleTWO;

    private TextView turnoverTitle;
    private TextView warehouseTitle;
    private TextView carriageTitle;

    private TextView productTitle;

    /**
     * Groups thousands and keeps at most two decimals, e.g. 1234.567 shows as "1,234.57" and 2000
     * as "2,000".
     */
    private DecimalFormat df = new DecimalFormat("#,###.##");

    private Button mContactBtn;

    private LinearLayout backLayout;
    private LinearLayout msgLayout;

    private Button mButton_pic;
    private Button mButton_spec;

    private TextView msgPicAlert;
    private TextView msgAlert;
    
    /**
     * Request code for the selection screen; onActivityResult matches on it.
     */
    public static final int BUY_EVENT=1;

    /**
     * Acts only on BUY_EVENT with result code 0 and a non-null intent, then opens order submission
     * with the same product id and the returned quantity.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        
        if(requestCode==BUY_EVENT){
            if(resultCode==0){
                if(intent!=null){
                    
                    // Quantity defaults to 0 when the returned intent has no "buy_num" extra.
                    double buyNum=intent.getDoubleExtra("buy_num", 0);
                    
                    Intent senIntent=new Intent(ComProductDetailActivity.this, OrderSubmitActivity.class);
                    senIntent.putExtra("product_id", product_id);
                    senIntent.putExtra("buy_num", buyNum);
                    startActivity(senIntent);
                }
            }
        }
    }
    
    /**
     * Mirrors the server's collection state as last reported to mHandler; it picks between the add
     * and cancel requests.
     */
    boolean isCollected = false;

    @Override
    public void onClick(View v)
    {
        // Dispatches every button and layout registered in initClickListener, since this activity
        // is their single listener.
        switch (v.getId())
        {
        case R.id.com_add_collected:
            // Only sends the request; the button text and isCollected change later, when mHandler
            // gets the reply.
            if (!isCollected)
            {
                // 添加收藏
                if (productDetail != null)
                {
                    ProtocolUtils.getCollectCommodity(ComProductDetailActivity.this, mHandler,
                            productDetail.getId());
                }
            }
            else
            {
                // 取消收藏
                if (productDetail != null)
                {
                    ProtocolUtils.getCancleCommodityCollected(ComProductDetailActivity.this, mHandler,
                            productDetail.getId());
                }
            }
            break;
        case R.id.com_post_mb:
            // 发送询盘
            if (productDetail != null)
            {
                List<PriceComProduct> priceLists = productDetail.getPrice_list();

                // With no price tiers an inquiry cannot be priced, so only a toast is shown.
                if (priceLists == null || priceLists.size() <= 0)
                {
                    Toast.makeText(mContext, R.string.no_commodity_price, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Intent intent = new Intent(mContext, ComProductSelectActivity.class);
                    intent.putExtra("product_id", product_id);
                    // The minimum order value is turned into text and parsed, so it must read as a
                    // number or parseDouble throws.
                    intent.putExtra("minPack", Double.parseDouble(productDetail.getMin_order_num() + ""));
                    intent.putExtra("imageIcon", imageIcon);
                    intent.putExtra("stock", productDetail.getStock());
                    intent.putExtra("stockUnit", productDetail.getStock_unit());
                    // The tier list is passed as one Serializable extra, so the selection screen
                    // gets the whole list.
                    intent.putExtra("priceList", (Serializable)productDetail.getPrice_list());
                    startActivityForResult(intent, BUY_EVENT);
                }

            }
            break;
        case R.id.com_top_button:
            // Returns to the main page and resets its scroll, because the top button is only
            // visible on the picture page.
            pager.setCurrentItem(0);
            // 滚动到顶端
            productView.scrollTo(0, 0);

            break;
        case R.id.com_price_info:
            // 跳转到 降价提醒
            if (productDetail != null)
            {
                // A login flag of "1" opens the price-alert settings for this product; anything
                // else sends the user to login first.
                if ("1".equals(PreferencesUtils.getLogin(mContext)))
                {

                    Intent in = new Intent(mContext, NoticeSetActivity.class);
                    in.putExtra("productId", product_id);
                    mContext.startActivity(in);
                }
                else
                {
                    Intent in = new Intent();
                    in.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(in);
                }
            }
            break;
        case R.id.com_product_backbutton_normal:
            finish();
            break;
        case R.id.com_picture_backbutton:
            finish();
            break;
        case R.id.com_product_msgbutton_normal:
            // Both the normal message button and its surrounding layout anchor the pop-up on
            // mButton_Msg_Normal.
            new MorePopWindow((Activity)ComProductDetailActivity.this)
                    .showPopupWindow(mButton_Msg_Normal);
            break;
        case R.id.product_msg_layout:
            new MorePopWindow((Activity)ComProductDetailActivity.this)
                    .showPopupWindow(mButton_Msg_Normal);
            break;
        case R.id.com_product_back_layout:
            finish();
            break;
        case R.id.com_product_more_layout:// 更多价格点击事件

            // Toggles between the two-tier summary row and the full scrollable price list,
            // swapping the label and arrow drawable.
            if (moreClick)
            {
                moreClick = false;
                priceLLTWO.setVisibility(View.VISIBLE);
                priceListView.setVisibility(View.GONE);
                moreTitle.setText(R.string.tv_price_more);
                updown.setBackgroundResource(R.drawable.messages_emoji_right_green_point_selector);
            }
            else
            {
                moreClick = true;
                priceLLTWO.setVisibility(View.GONE);
                priceListView.setVisibility(View.VISIBLE);
                moreTitle.setText(R.string.tv_price_hide);
                updown.setBackgroundResource(R.drawable.messages_emoji_selector);
            }
            break;
        case R.id.contact_phone:// 电话联系
            // The cancel button only dismisses the dialog; confirm starts the call.
            MBDialog mbDialog = new MBDialog(ComProductDetailActivity.this, R.layout.dialog_chart_phone,
                    R.style.dialog, 0.8f, 0.28f);
            mbDialog.show();
            mbDialog.setOnClickListener(R.id.mButton_cancel, null, true);
            mbDialog.setOnClickListener(R.id.mButton_confirm, new MBDialog.OnClickListener()
            {
                @Override
                public void onClick(MBDialog dialog)
                {
                    // ACTION_CALL dials at once without a dialer confirmation step, which on
                    // Android needs the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:4000000000"));
                    startActivity(intent);
                }
            }, true);
            break;

        case R.id.Button_Msg:

            // On the picture page the pop-up anchors on that page's own message button.
            new MorePopWindow((Activity)ComProductDetailActivity.this)
                    .showPopupWindow((View)mButton_Msg);

            break;

        case R.id.Button_pic:

            // Tab switch: the selected tab's text turns red and only its WebView stays visible;
            // Button_spec does the reverse.
            mButton_pic.setTextColor(getResources().getColor(R.color.color_red));
            mButton_spec.setTextColor(getResources().getColor(R.color.color_dark_grey));
            picWebView.setVisibility(View.VISIBLE);
            specWebView.setVisibility(View.GONE);

            break;

        case R.id.Button_spec:

            mButton_pic.setTextColor(getResources().getColor(R.color.color_dark_grey));
            mButton_spec.setTextColor(getResources().getColor(R.color.color_red));
            picWebView.setVisibility(View.GONE);
            specWebView.setVisibility(View.VISIBLE);

            break;

        }

    }

    /**
     * Created on the main thread with the activity, so replies posted to it run on the UI thread
     * and can touch views directly.
     */
    Handler mHandler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case MbAppConfig.GET_COMPRODUCT_DETAILS_EVENT:
                // 商品详情
                Bundle bundle = msg.getData();
                // The reply carries the detail JSON under this bundle key.
                String json = bundle.getString("com.lorderel.mbapp.intent.extra.ITEM_COMPRODUCT_DETAILS");
                System.out.println(json);
                // Replaces any earlier model; initLayoutValue then rebuilds the layout from it.
                productDetail = JSON.parseObject(json, ComProductDetailModel.class);

                initLayoutValue();
                break;

            // Reply to the collected-status query made in onCreate; treated as already collected.
            case MbAppConfig.GET_IS_COMMODITY_COLLECTED_EVENT:
                changeCollectBtnState(true);
                isCollected = true;
                break;
            // Reply to a successful add request.
            case MbAppConfig.GET_COLLECT_COMMODITY__EVENT:
                // 已经收藏
                changeCollectBtnState(true);
                isCollected = true;
                break;
            // Reply to a successful cancel request; the next tap will add again.
            case MbAppConfig.GET_CANCLE_COLLECT_COMMODITY__EVENT:
                // 还没收藏
                changeCollectBtnState(false);
                isCollected = false;
                break;
            }
        }

    };

    /**
     * Only changes the button's text and color; callers keep isCollected in step themselves.
     */
    final void changeCollectBtnState(boolean isAdd)
    {
        // 已收藏
        if (isAdd)
        {
            mCollectBtn.setText("已收藏");
            mCollectBtn.setTextColor(getResources().getColor(R.color.color_red));
        }
        else
        {
            // 未收藏
            mCollectBtn.setText("收藏");
            mCollectBtn.setTextColor(getResources().getColor(R.color.bg_bar_best));

        }
    }

    // 初始化 事件
    private void initClickListener()
    {
        mPostBtn.setOnClickListener(this);
        mCollectBtn.setOnClickListener(this);

        priceBtn.setOnClickListener(this);

        mTopBtn.setOnClickListener(this);

        mButton_Back.setOnClickListener(this);

        mButton_Msg.setOnClickListener(this);

        mButton_Back_Normal.setOnClickListener(this);
        mButton_Msg_Normal.setOnClickListener(this);

        mButton_pic.setOnClickListener(this);
        mButton_spec.setOnClickListener(this);

        moreLL.setOnClickListener(this);

        mContactBtn.setOnClickListener(this);

        backLayout.setOnClickListener(this);

        msgLayout.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so these three are disabled afterwards;
        // initLayoutValue re-enables them once product data exists.
        mCollectBtn.setClickable(false);
        priceBtn.setClickable(false);
        mPostBtn.setClickable(false);
    }

    /**
     * 
     * 描述：实例化控件
     */
    private void initLayout()
    {
        mPostBtn = (Button)findViewById(R.id.com_post_mb);
        mCollectBtn = (Button)findViewById(R.id.com_add_collected);

        priceBtn = (Button)findViewById(R.id.com_price_info);

        mButton_Back = (Button)pictureView.findViewById(R.id.com_picture_backbutton);
        mButton_Msg = (Button)pictureView.findViewById(R.id.Button_Msg);
        msgPicAlert = (TextView)pictureView.findViewById(R.id.alert);

        mButton_pic = (Button)pictureView.findViewById(R.id.Button_pic);
        mButton_spec = (Button)pictureView.findViewById(R.id.Button_spec);

        mTopBtn = (Button)findViewById(R.id.com_top_button);

        picWebView = (WebView)pictureView.findViewById(R.id.com_webView_pic);
        picWebView.setBackgroundColor(Color.parseColor("#f5f5f5"));//设置背景颜色
        picWebView.getSettings().setJavaScriptEnabled(true);//设置可以支持JavaScript脚本
        // Loading the URL in the same view and returning true keeps links opened inside the
        // WebView instead of handing them to another app.
        WebViewClient webviewclient = new WebViewClient()
        {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }

        };
        picWebView.setWebViewClient(webviewclient);
        // The spec WebView gets the same background, JavaScript setting and in-view navigation as
        // the picture WebView.
        specWebView = (WebView)pictureView.findViewById(R.id.com_spec_pic);
        specWebView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        specWebView.getSettings().setJavaScriptEnabled(true);//设置可以支持JavaScript脚本
        WebViewClient webViewClientspec = new WebViewClient()
        {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }

        };
        specWebView.setWebViewClient(webViewClientspec);

        // Gallery page list, filled one view per image in initLayoutValue and handed to the
        // gallery adapter.
        pictureViews = new ArrayList<View>();
        // 电话联系按钮
        mContactBtn = (Button)productView.findViewById(R.id.contact_phone);

        group = (ViewGroup)productView.findViewById(R.id.viewGroup);
        viewPager = (GalleryViewPager)productView.findViewById(R.id.viewPager);
        // 产品名称
        mProductNameTextView = (TextView)productView.findViewById(R.id.mTextView_productname);

        priceListView = (ScrollListView)productView.findViewById(R.id.com_product_price_listView);

        mButton_Back_Normal = (Button)productView.findViewById(R.id.com_product_backbutton_normal);

        mButton_Msg_Normal = (Button)productView.findViewById(R.id.com_product_msgbutton_normal);
        // Unread-message badge on the main page; msgPicAlert is its twin on the picture page, and
        // setMsgAlert toggles both.
        msgAlert = (TextView)productView.findViewById(R.id.product_msg_alert_img);

        priceLLONE = (LinearLayout)productView.findViewById(R.id.com_product_price_layoutone);
        priceTitle = (TextView)productView.findViewById(R.id.tv_price_title);
        tv_price_value = (TextView)productView.findViewById(R.id.tv_price_value);

        priceLLTWO = (LinearLayout)productView.findViewById(R.id.com_product_price_layouttwo);
        price1TitleTWO = (TextView)productView.findViewById(R.id.tv_price1_titleTWO);
        tv_price1_valueTWO = (TextView)productView.findViewById(R.id.tv_price1_valueTWO);
        price2TitleTWO = (TextView)productView.findViewById(R.id.tv_price2_titleTWO);
        tv_price2_valueTWO = (TextView)productView.findViewById(R.id.tv_price2_valueTWO);

        moreLL = (LinearLayout)productView.findViewById(R.id.com_product_more_layout);
        moreTitle = (TextView)productView.findViewById(R.id.tv_price_more);
        updown = (TextView)productView.findViewById(R.id.up_or_down);

        turnoverTitle = (TextView)productView.findViewById(R.id.tv_turnover);
        warehouseTitle = (TextView)productView.findViewById(R.id.tv_warehouse);
        carriageTitle = (TextView)productView.findViewById(R.id.tv_carriage);

        productTitle = (TextView)productView.findViewById(R.id.tv_product);
        msgIcon = (ImageView)productView.findViewById(R.id.iv_msgicon);

        backLayout = (LinearLayout)productView.findViewById(R.id.com_product_back_layout);
        msgLayout = (LinearLayout)productView.findViewById(R.id.product_msg_layout);

    }

    /**
     * 
     * 描述：把拿到的值给布局
     */
    final void initLayoutValue()
    {
        if (productDetail != null)
        {
            picdetailUrl = productDetail.getDescription_url();
            specUrl = productDetail.getPro_content_url();

            // Both pages load their content now, so the second pager page is ready before the user
            // flips to it.
            picWebView.loadUrl(picdetailUrl);
            specWebView.loadUrl(specUrl);

            List<ComProductImage> image_list = productDetail.getImage_list();

            if (image_list != null && image_list.size() > 0)
            {

                // Inflates one gallery page per image; tapping any page opens the full-size viewer
                // with the whole image list.
                for (int i = 0; i < image_list.size(); i++)
                {
                    View view = inflater.inflate(R.layout.product_gallery_viewpager, null);
                    ImageView imageView = (ImageView)view.findViewById(R.id.imageView);

                    imageView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            System.out.println("imageView.setOnClickListener");
                            Intent intent = new Intent(mContext, BigPictureActivity.class);
                            intent.putExtra("imageList", (Serializable)productDetail.getImage_list());
                            mContext.startActivity(intent);
                        }
                    });
                    ImageLoader.getInstance().displayImage(image_list.get(i).getL_path(), imageView, options,
                            animateFirstListener);

                    // Pages are added in image-list order, so page index equals image index.
                    pictureViews.add(view);
                    if (i == 0)
                    {
                        imageIcon = image_list.get(i).getL_path();
                    }
                }
                // picture
                imageViews = new ImageView[pictureViews.size()];

                // Indicator dots are 16 by 16 pixels with 6 pixels on each side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
                params.setMargins(6, 0, 6, 0);
                // 生成图标
                for (int i = 0; i < pictureViews.size(); i++)
                {
                    imageView = new ImageView(mContext);
                    imageView.setLayoutParams(params);
                    imageViews[i] = imageView;
                    if (i == 0)
                    {
                        // The first dot starts highlighted because the gallery opens on page 0.
                        imageViews[i].setBackgroundResource(R.drawable.white_point);
                    }
                    else
                    {
                        imageViews[i].setBackgroundResource(R.drawable.gray_point);
                    }

                    group.addView(imageViews[i]);

                }
                // A single image needs no position indicator, so the dot row is hidden unless
                // there are at least two.
                if (pictureViews.size() > 1)
                {
                    group.setVisibility(View.VISIBLE);
                }
                else
                {
                    group.setVisibility(View.GONE);
                }
                viewPager.setAdapter(new ProductPageAdapter(this, pictureViews));
                viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

            }

            mProductNameTextView.setText(productDetail.getName());
            // 价格
            List<PriceComProduct> price_list = productDetail.getPrice_list();

            if (price_list != null && price_list.size() > 0)
            {
                List<ProductPrice> priceList = new ArrayList<ProductPrice>();
                PriceComProduct priceBean;
                ProductPrice productPrice;
                // Packs two consecutive tiers into one ProductPrice row; for 5 tiers the rows are
                // (0,1), (2,3) and (4), the i + 1 != j test leaving the last row's second half
                // empty.
                for (int i = 0, j = price_list.size(); i < j; i += 2)
                {

                    productPrice = new ProductPrice();
                    priceBean = price_list.get(i);

                    productPrice.setStart_pack_num1(priceBean.getStart_pack_num());
                    productPrice.setEnd_pack_num1(priceBean.getEnd_pack_num());
                    productPrice.setPack_unit1(priceBean.getPack_unit());
                    productPrice.setPrice_usd1(priceBean.getPrice_usd());
                    productPrice.setPrice_rmb1(priceBean.getPrice_rmb());
                    if (i + 1 != j)
                    {
                        PriceComProduct nextBean = price_list.get(i + 1);
                        productPrice.setStart_pack_num2(nextBean.getStart_pack_num());
                        productPrice.setEnd_pack_num2(nextBean.getEnd_pack_num());
                        productPrice.setPack_unit2(nextBean.getPack_unit());
                        productPrice.setPrice_usd2(nextBean.getPrice_usd());
                        productPrice.setPrice_rmb2(nextBean.getPrice_rmb());
                    }
                    priceList.add(productPrice);

                    // The first pass also fills the summary rows from tiers 0 and 1, and takes the
                    // minimum pack from tier 0.
                    if (i == 0)
                    {
                        minPack = Integer.parseInt(priceBean.getStart_pack_num());
                        // price_value
                        String startPack = priceBean.getStart_pack_num();
                        String endPack = priceBean.getEnd_pack_num();
                        String packUnit = priceBean.getPack_unit();
                        String tvPriceTitleStr = "";
                        try
                        {
                            // A positive end count gives a range title; zero or negative gives an
                            // open-ended one. For start "10", end "0" and unit "kg" the
                            // two-argument pattern gets ("10", "kg"); a parse or format failure
                            // leaves the title empty.
                            if (Integer.parseInt(endPack) > 0)
                            {
                                tvPriceTitleStr = String.format(specmaxStr, startPack, endPack, packUnit);
                            }
                            else
                            {
                                tvPriceTitleStr = String.format(specminStr, startPack, packUnit);
                            }
                        }
                        catch (Exception e)
                        {

                        }

                        priceTitle.setText(tvPriceTitleStr);

                        // The RMB price text must parse as a double; it is shown through df in
                        // both the single and the two-tier rows.
                        double currency = Double.parseDouble(priceBean.getPrice_rmb());

                        tv_price_value.setText(df.format(currency));
                        price1TitleTWO.setText(tvPriceTitleStr);
                        tv_price1_valueTWO.setText(df.format(currency));

                        // Tier 1 fills the second column of the two-tier row only when the list
                        // has at least two tiers.
                        if (i + 1 != j)
                        {
                            priceBean = price_list.get(i + 1);

                            startPack = priceBean.getStart_pack_num();
                            endPack = priceBean.getEnd_pack_num();
                            packUnit = priceBean.getPack_unit();
                            tvPriceTitleStr = "";

                            try
                            {
                                if (Integer.parseInt(endPack) > 0)
                                {
                                    tvPriceTitleStr = String.format(specmaxStr, startPack, endPack, packUnit);
                                }
                                else
                                {
                                    tvPriceTitleStr = String.format(specminStr, startPack, packUnit);
                                }
                            }
                            catch (Exception e)
                            {

                            }
                            currency = Double.parseDouble(priceBean.getPrice_rmb());
                            price2TitleTWO.setText(tvPriceTitleStr);
                            tv_price2_valueTWO.setText(df.format(currency));
                        }
                    }
                }

                // The expanded list shows every packed row, including the first two tiers already
                // in the summary.
                productPriceAdapter.setPriceList(priceList);

                int size = price_list.size();
                // One tier shows the single-price row; two tiers show the two-tier row; more than
                // two add the "more" toggle, which swaps in the full list.
                switch (size)
                {
                case 1:
                    priceLLONE.setVisibility(View.VISIBLE);
                    priceLLTWO.setVisibility(View.GONE);
                    priceListView.setVisibility(View.GONE);
                    moreLL.setVisibility(View.GONE);
                    break;

                case 2:
                    priceLLONE.setVisibility(View.GONE);
                    priceLLTWO.setVisibility(View.VISIBLE);
                    priceListView.setVisibility(View.GONE);
                    moreLL.setVisibility(View.GONE);
                    break;
                default:
                    if (size > 2)
                    {
                        priceLLONE.setVisibility(View.GONE);
                        priceLLTWO.setVisibility(View.VISIBLE);
                        priceListView.setVisibility(View.GONE);
                        moreLL.setVisibility(View.VISIBLE);
                    }
                    break;

                }

            }
            // 周转率

            turnoverTitle.setText(String.format(turnoverStr, productDetail.getTurnover(),
                    productDetail.getTurnover_unit()));
            warehouseTitle.setText(String.format(warehouseStr, productDetail.getWarehouse()));
            String carriage_master = productDetail.getCarriage_master();
            // The carriage note is visible only for carriage_master values "0" and "2"; any other
            // value, null included, hides it.
            if ("0".equals(carriage_master) || "2".equals(carriage_master))
            {
                carriageTitle.setVisibility(View.VISIBLE);
            }
            else
            {
                carriageTitle.setVisibility(View.GONE);
            }
            
            productTitle.setText(productDetail.getBrand());
            ImageLoader.getInstance().displayImage(productDetail.getBrand_logo_address(), msgIcon, options, animateFirstListener);

            // Stock must parse as an integer. If the first tier's minimum exceeds it, e.g. minPack
            // 50 and stock "30", the button shows out-of-stock and stays unclickable from
            // initClickListener.
            if (minPack > Integer.parseInt(productDetail.getStock()))
            {
                mPostBtn.setBackgroundResource(R.drawable.com_post_message_nostock);
                mPostBtn.setText(R.string.com_out_of_stock);
            }
            else
            {
                mPostBtn.setClickable(true);
                mPostBtn.setBackgroundResource(R.drawable.button_red_green_selector);
                mPostBtn.setText(R.string.send_inquiry);
            }
            
            // Collect and price-alert become usable only once product data exists, since their
            // handlers need productDetail.
            mCollectBtn.setClickable(true);
            priceBtn.setClickable(true);
            // Refreshes both unread badges each time details are applied.
            setMsgAlert();
            
        }
    }

    /**
     * Keeps the dot indicators in step with the gallery page.
     */
    static class GuidePageChangeListener implements ViewPager.OnPageChangeListener
    {
        final ComProductDetailActivity activity;

        GuidePageChangeListener(ComProductDetailActivity act)
        {
            this.activity = act;
        }

        public void onPageScrollStateChanged(int state)
        {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        /**
         * The selected dot turns white and every other dot gray; the array length equals the
         * gallery page count, so pos is a valid index.
         */
        public void onPageSelected(int pos)
        {
            for (int i = 0; i < activity.imageViews.length; i++)
            {
                activity.imageViews[pos].setBackgroundResource(R.drawable.white_point);
                if (pos != i)
                {
                    activity.imageViews[i].setBackgroundResource(R.drawable.gray_point);
                }
            }
        }
    }

    /**
     * Serves a fixed list of ready-made views; it backs both the outer vertical pager and the
     * image gallery.
     */
    static class ProductPageAdapter extends PagerAdapter
    {
        final ComProductDetailActivity activity;

        private ArrayList<View> mViews;

        public ProductPageAdapter(ComProductDetailActivity act, ArrayList<View> views)
        {
            this.activity = act;
            mViews = views;
        }

        /**
         * Only detaches the view from the pager; the list keeps it so instantiateItem can attach
         * it again later.
         */
        @Override
        public void destroyItem(View container, int position, Object object)
        {
            ((ViewPager)container).removeView(mViews.get(position));

        }

        @Override
        public int getCount()
        {
            return mViews.size();
        }

        /**
         * Returns the view itself as the page key, which isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(View container, int position)
        {
            ((ViewPager)container).addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public int getItemPosition(Object object)
        {
            return super.getItemPosition(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader)
        {
        }

        /**
         * Nothing is saved, so page state is not restored after recreation.
         */
        @Override
        public Parcelable saveState()
        {
            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == (object);
        }

        @Override
        public void startUpdate(View container)
        {
        }

        @Override
        public void finishUpdate(View container)
        {
        }

    }

    /**
     * The list is static, so it is shared by all instances and lasts for the process; a URI fades
     * in over 500 ms only the first time it is shown.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener
    {

        final static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
        {
            // Failed loads (null bitmap) are not recorded, so a later successful load still fades
            // in.
            if (loadedImage != null)
            {
                ImageView imageView = (ImageView)view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay)
                {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Order matters: the format strings, both inflated pages and the image options must exist
     * before initLayout and the requests, whose replies use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_product_dept1_layout);
        mContext = this;
        inflater = getLayoutInflater();
        specminStr = mContext.getString(R.string.tv_price_spec); // 最小包装
        specmaxStr = mContext.getString(R.string.tv_price_spec1); // 最大包装
        turnoverStr = mContext.getString(R.string.bar_turnover); // 周转率
        warehouseStr = mContext.getString(R.string.tv_carriage_way); // 可提货仓库

        pageViews = new ArrayList<View>();

        pager = (DirectionalViewPager)findViewById(R.id.viewpager);

        // Both pages are inflated without a parent; the vertical pager adds them through
        // ProductPageAdapter.
        productView = (UpScrllview)inflater.inflate(R.layout.main_page, null);
        pictureView = (DownScrllview)inflater.inflate(R.layout.product_second, null);

        rl_picture = (RelativeLayout)productView.findViewById(R.id.rootLayout);

        // Both scroll views get a reference to the vertical pager they sit in.
        productView.parent = pager;
        pictureView.parent = pager;
        
        productView.setOnBorderListener(new UpScrllview.OnBorderListener()
        {
            
            @Override
            public void onTop()
            {
            }
            
            @Override
            public void onBottom()
            {
            }
        });
        
        pictureView.setOnBorderListener(new DownScrllview.OnBorderListener()
        {
            
            @Override
            public void onTop()
            {
            }
            
            @Override
            public void onBottom()
            {
            }
        });

        pageViews.add(productView);
        pageViews.add(pictureView);

        // 定义ImageLoader 加载图片的选项
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_quotes_product)
                .showImageForEmptyUri(R.drawable.default_quotes_clothei).showImageOnFail(R.drawable.product_picture)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

        product_id = getIntent().getStringExtra("product_id");
        System.out.println("product_id=" + product_id);

        // initLayout assigns the fields that initClickListener registers, so it must come first.
        initLayout();
        initClickListener();

        pager.setAdapter(new ProductPageAdapter(this, pageViews));
        // 纵向翻页
        pager.setOrientation(DirectionalViewPager.VERTICAL);
        // On the picture page the top button appears and both WebViews scroll back to the top;
        // going back hides it and resets the main page.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            public void onPageSelected(int position)
            {
                if (position == 1)
                {
                    mTopBtn.setVisibility(View.VISIBLE);
                    pictureView.scrollTo(0, 0);
                    picWebView.scrollTo(0, 0);
                    specWebView.scrollTo(0, 0);
                }
                else
                {
                    mTopBtn.setVisibility(View.GONE);
                    // 滚动到顶端
                    productView.scrollTo(0, 0);
                }
            }

            public void onPageScrollStateChanged(int state)
            {

            }
        });

        priceLists = new ArrayList<String>();
        // The list adapter is set before the detail request so initLayoutValue can fill it.
        productPriceAdapter = new ProductPriceListAdapter(this);
        priceListView.setAdapter(productPriceAdapter);

        // The reply comes back as GET_COMPRODUCT_DETAILS_EVENT on mHandler.
        ProtocolUtils.getComProductDetail(this, mHandler, product_id);

        // The collected state is queried only when a user object exists; otherwise the button
        // keeps its initial state.
        if (MbApplication.getInstance().getLordeRelUser() != null)
        {
            // 请求是否添加商品收藏
            ProtocolUtils.getISCommodityCollected(ComProductDetailActivity.this, mHandler, product_id);
        }
        
        //清空未读消息
        DbService.getInstance(mContext).updateSysMessage("1",product_id);
        
        // Broadcast after marking messages read so listeners can refresh their unread state.
        Intent msgIntent = new Intent();
        msgIntent.setAction("com.lorderel.mbapp.intent.action.ACTION_NEWORREADMSG_BROADCAST");
        mContext.sendBroadcast(msgIntent);
        
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Ends the page and session timing started in onResume; the two methods must stay paired.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Starts the page and duration timing that onPause ends.
        MobclickAgent.onPageStart(mPageName); // 统计页面
        MobclickAgent.onResume(mContext); // 统计时长
    }

    // 根据是否有未读消息显示提示
    private void setMsgAlert()
    {
        LordeRelUser moblaseUser = null;
        boolean isNoReadMsg;
        if ("1".equals(PreferencesUtils.getLogin(mContext)))
        {
            moblaseUser = MbApplication.getInstance().getLordeRelUser();
            DbService mDBService = DbService.getInstance(mContext);
            isNoReadMsg = mDBService.hasNoReadMessage(moblaseUser.getUser_id());

        }
        else
        {
            DbService mDBService1 = DbService.getInstance(mContext);
            isNoReadMsg = mDBService1.hasNoReadMessage(null);
        }

        if (isNoReadMsg)
        {
            msgPicAlert.setVisibility(View.VISIBLE);
            msgAlert.setVisibility(View.VISIBLE);
        }
        else
        {
            msgPicAlert.setVisibility(View.GONE);
            msgAlert.setVisibility(View.GONE);
        }

    }
}
