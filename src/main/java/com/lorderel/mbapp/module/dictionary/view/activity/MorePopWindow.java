/*
 * Builds a full-width drop-down menu for moving between the detail pages of one molecule's wiki
 * entry. The constructor does all of the work. It inflates the menu and marks the row whose key
 * matches type as the current page. It wires each row to start its detail activity and then finish
 * the calling activity. It also adds one row per NMR entry in info and hides the rows that info
 * flags as absent. The click listeners capture activity, molId, type, index and info, so these
 * stay fixed for the popup's life, and showPopupWindow toggles the menu below an anchor view.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailNmrInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;

import java.util.List;

/**
 * 描述: 化学化验菜单更多展示
 */
public class MorePopWindow extends PopupWindow {
    /**
     * Container that the NMR rows are appended to, after the children the layout already defines.
     */
    private LinearLayout pop_layout;
    /**
     * Root of the inflated menu layout; every row, label, image and button is looked up inside it.
     */
    private View conentView;
    /**
     * Display width in pixels, read once at construction and used as the popup width.
     */
    private int screenWidth;
    /**
     * Height of the theme's action bar in pixels. It stays 0 when the theme does not resolve
     * actionBarSize, and it feeds the vertical offset in showPopupWindow.
     */
    private int actionBarHeight;

    /**
     * type names the page the caller is showing and decides which row is highlighted and which tap
     * only closes the menu. index is the NMR entry currently shown and matters only when type is
     * hnmr. info may be null; then no NMR rows are added and the sections keep their layout
     * visibility.
     */
    public MorePopWindow(final Activity activity, final String molId, final String type, final int index, final WikiBaseInfo info) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the XML root's layout params are not applied; the popup
        // size is set explicitly below.
        conentView = inflater.inflate(R.layout.pop_window_layout, null);
        pop_layout = (LinearLayout) conentView.findViewById(R.id.pop_layout);
        // Pixel width of the default display, read once; a rotation while this popup exists does
        // not change it.
        screenWidth = activity.getWindowManager().getDefaultDisplay()
                .getWidth();
        // Logs the analytics event once per construction, not once each time the popup is shown.
        MobclickAgentEvents.actionEvent(activity, "wikipage", "more");
        // 获取系统action bar的高度
        TypedValue tv = new TypedValue();
        // When the attribute resolves, complexToDimensionPixelSize turns the dimension into
        // pixels; for example 56dp at density 3.0 gives 168 px.
        if (activity.getTheme().resolveAttribute(
                android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data, activity.getResources().getDisplayMetrics());

        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(screenWidth);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(-1);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Being focusable lets the popup take key input such as back, and outside-touchable lets
        // touches outside its bounds reach it.
        this.setOutsideTouchable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimTop);
        // 更新PopupWindow的状态
        this.update();
        // 实例化一个ColorDrawable颜色为黑色
        ColorDrawable dw = new ColorDrawable(Color.BLACK);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Rows, labels and check images come in eight parallel groups, one per detail section.
        // Each group's label and image follow the same current-page rule, and each row gets its
        // matching click handler further down.
        Button btn_close = (Button) conentView.findViewById(R.id.close);
        RelativeLayout chemical_basic_level = (RelativeLayout) conentView.findViewById(R.id.chemical_basic_level);//化学属性
        RelativeLayout chemical_phy_level = (RelativeLayout) conentView.findViewById(R.id.chemical_phy_level);//物理常数
        RelativeLayout chemical_safety_level = (RelativeLayout) conentView.findViewById(R.id.chemical_safety_level);//安全
        RelativeLayout chemical_toxicity_level = (RelativeLayout) conentView.findViewById(R.id.chemical_toxicity_level);//毒理
        RelativeLayout chemical_customs_level = (RelativeLayout) conentView.findViewById(R.id.chemical_customs_level);//海关
        RelativeLayout chemical_route_level = (RelativeLayout) conentView.findViewById(R.id.chemical_route_level);//合成路线
        RelativeLayout chemical_msds_level = (RelativeLayout) conentView.findViewById(R.id.chemical_msds_level);//msds
        RelativeLayout chemical_update_down_level = (RelativeLayout) conentView.findViewById(R.id.chemical_update_down_level);//上下游

        TextView chemical_basic_name = (TextView) conentView.findViewById(R.id.chemical_basic_name);//化学属性
        TextView chemical_physical_name = (TextView) conentView.findViewById(R.id.chemical_physical_name);//物理常数
        TextView chemical_safety_name = (TextView) conentView.findViewById(R.id.chemical_safety_name);//安全
        TextView chemical_toxicity_name = (TextView) conentView.findViewById(R.id.chemical_toxicity_name);//毒理
        TextView chemical_customs_name = (TextView) conentView.findViewById(R.id.chemical_customs_name);//海关
        TextView chemical_route_name = (TextView) conentView.findViewById(R.id.chemical_route_name);//合成路线
        TextView chemical_msds_name = (TextView) conentView.findViewById(R.id.chemical_msds_name);//msds
        TextView chemical_update_down_name = (TextView) conentView.findViewById(R.id.chemical_update_down_name);//上下游

        ImageView chemical_basic_img = (ImageView) conentView.findViewById(R.id.chemical_basic_img);//化学属性
        ImageView chemical_physical_img = (ImageView) conentView.findViewById(R.id.chemical_physical_img);//物理常数
        ImageView chemical_safety_img = (ImageView) conentView.findViewById(R.id.chemical_safety_img);//安全
        ImageView chemical_toxicity_img = (ImageView) conentView.findViewById(R.id.chemical_toxicity_img);//毒理
        ImageView chemical_customs_img = (ImageView) conentView.findViewById(R.id.chemical_customs_img);//海关
        ImageView chemical_route_img = (ImageView) conentView.findViewById(R.id.chemical_route_img);//合成路线
        ImageView chemical_msds_img = (ImageView) conentView.findViewById(R.id.chemical_msds_img);//msds
        ImageView chemical_update_down_img = (ImageView) conentView.findViewById(R.id.chemical_update_down_img);//上下游

        // Each block compares type with one section's key. A match paints the label in the
        // selected color and shows the check image; otherwise the label is dimmed and the image
        // hidden. The eight keys are distinct, so at most one section is marked, and for hnmr,
        // null or any unknown type none is. equals is called on the literal, so a null type does
        // not throw.
        if (!"properties".equals(type)) {
            chemical_basic_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.morepop_menu_diver));
            chemical_basic_img.setVisibility(View.GONE);
        } else {
            chemical_basic_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.toolbar_bg_color_select));
            chemical_basic_img.setVisibility(View.VISIBLE);
        }
        if (!"phyinfo".equals(type)) {
            chemical_physical_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.morepop_menu_diver));
            chemical_physical_img.setVisibility(View.GONE);
        } else {
            chemical_physical_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.toolbar_bg_color_select));
            chemical_physical_img.setVisibility(View.VISIBLE);
        }
        if (!"safetyinfo".equals(type)) {
            chemical_safety_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.morepop_menu_diver));
            chemical_safety_img.setVisibility(View.GONE);
        } else {
            chemical_safety_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.toolbar_bg_color_select));
            chemical_safety_img.setVisibility(View.VISIBLE);
        }
        if (!"toxic".equals(type)) {
            chemical_toxicity_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.morepop_menu_diver));
            chemical_toxicity_img.setVisibility(View.GONE);
        } else {
            chemical_toxicity_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.toolbar_bg_color_select));
            chemical_toxicity_img.setVisibility(View.VISIBLE);
        }
        if (!"customs".equals(type)) {
            chemical_customs_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.morepop_menu_diver));
            chemical_customs_img.setVisibility(View.GONE);
        } else {
            chemical_customs_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.toolbar_bg_color_select));
            chemical_customs_img.setVisibility(View.VISIBLE);
        }
        if (!"synthetise".equals(type)) {
            chemical_route_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.morepop_menu_diver));
            chemical_route_img.setVisibility(View.GONE);
        } else {
            chemical_route_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.toolbar_bg_color_select));
            chemical_route_img.setVisibility(View.VISIBLE);
        }
        if (!"msds".equals(type)) {
            chemical_msds_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.morepop_menu_diver));
            chemical_msds_img.setVisibility(View.GONE);
        } else {
            chemical_msds_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.toolbar_bg_color_select));
            chemical_msds_img.setVisibility(View.VISIBLE);
        }
        if (!"precursor".equals(type)) {
            chemical_update_down_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.morepop_menu_diver));
            chemical_update_down_img.setVisibility(View.GONE);
        } else {
            chemical_update_down_name.setTextColor(
                    activity.getResources().getColor(
                            R.color.toolbar_bg_color_select));
            chemical_update_down_img.setVisibility(View.VISIBLE);
        }

        // 关闭
        btn_close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close only hides the popup; the current page stays as it is.
                dismiss();
            }
        });
        // 化学属性
        chemical_basic_level.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissed before any navigation so the window goes away before its activity
                // finishes. When this row is the current page, the tap does nothing more than
                // close the menu.
                dismiss();
                // 判断是否跳转到该页面
                if (!"properties".equals(type)) {
                    Intent intent = new Intent(activity, MolDataDetailBasicActivity.class);
                    Bundle bundle = new Bundle();
                    // Every section handler passes the same extras: info as a Serializable under
                    // wikiBaseInfo and the constructor's molId under molId.
                    bundle.putSerializable("wikiBaseInfo", info);
                    intent.putExtras(bundle);
                    intent.putExtra("molId", molId);
                    activity.startActivity(intent);
                    // Finishing the caller makes each detail page replace the previous one instead
                    // of stacking, so back does not return to the page just left.
                    activity.finish();
                }
            }
        });
        // 物理常数
        chemical_phy_level.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // 判断是否跳转到该页面
                if (!"phyinfo".equals(type)) {
                    // Same pattern as the basic row; only the compared key and the target activity
                    // differ, and this holds for every section below.
                    Intent intent = new Intent(activity, MolDataDetailPhyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("wikiBaseInfo", info);
                    intent.putExtras(bundle);
                    intent.putExtra("molId", molId);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
        // 安全
        chemical_safety_level.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // 判断是否跳转到该页面
                if (!"safetyinfo".equals(type)) {
                    Intent intent = new Intent(activity, MolDataDetailSecurityActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("wikiBaseInfo", info);
                    intent.putExtras(bundle);
                    intent.putExtra("molId", molId);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
        // 毒理
        chemical_toxicity_level.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // 判断是否跳转到该页面
                if (!"toxic".equals(type)) {
                    Intent intent = new Intent(activity, MolDataDetailToxicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("wikiBaseInfo", info);
                    intent.putExtras(bundle);
                    intent.putExtra("molId", molId);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
        // 海关
        chemical_customs_level.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // 判断是否跳转到该页面
                if (!"customs".equals(type)) {
                    Intent intent = new Intent(activity, MolDataDetailCustomsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("wikiBaseInfo", info);
                    intent.putExtras(bundle);
                    intent.putExtra("molId", molId);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
        // 合成路线
        chemical_route_level.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // 判断是否跳转到该页面
                if (!"synthetise".equals(type)) {
                    Intent intent = new Intent(activity, MolDataDetailRouteActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("wikiBaseInfo", info);
                    intent.putExtras(bundle);
                    intent.putExtra("molId", molId);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
        // msds
        chemical_msds_level.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // 判断是否跳转到该页面
                if (!"msds".equals(type)) {
                    Intent intent = new Intent(activity, MolDataDetailMsdsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("wikiBaseInfo", info);
                    intent.putExtras(bundle);
                    intent.putExtra("molId", molId);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
        // 上下游
        chemical_update_down_level.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // 判断是否跳转到该页面
                if (!"precursor".equals(type)) {
                    Intent intent = new Intent(activity, MolDataDetailUpdownActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("wikiBaseInfo", info);
                    intent.putExtras(bundle);
                    intent.putExtra("molId", molId);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });

        // Everything below depends on info. With null info there are no NMR rows, and all eight
        // section rows keep the visibility from the layout while still having their click
        // handlers.
        if (info != null) {
            // 判断是否显示nmr列表
            if (info.isHnmr()) {
                // mapdata supplies one row per NMR entry; a null or empty list adds no rows.
                List<DetailNmrInfo> mapdata = info.getMapdata();
                if (mapdata != null) {
                    for (int i = 0; i < mapdata.size(); i++) {
                        // Copied into a final local so each listener captures its own position; an
                        // anonymous class cannot capture the changing loop variable itself.
                        final int itemIndex = i;
                        DetailNmrInfo item = mapdata.get(i);
                        // Inflated against pop_layout with attachToRoot false, so the row gets
                        // that parent's layout params but is only attached by the addView call
                        // below.
                        View itemView = LayoutInflater.from(activity).inflate(R.layout.morepop_item_chemical_array, pop_layout, false);

                        TextView nmr_name = (TextView) itemView.findViewById(R.id.chemical_update_array_name);
                        ImageView nmr_img = (ImageView) itemView.findViewById(R.id.chemical_update_array_select_img);

                        nmr_name.setText(item.getName());
                        // Both checks are needed, because index alone could match a row while
                        // another section is the current page. With type hnmr and index 1, only
                        // the second row is marked; with type msds and index 1, none is.
                        if (index == i && "hnmr".equals(type)) {
                            nmr_name.setTextColor(
                                    activity.getResources().getColor(
                                            R.color.toolbar_bg_color_select));
                            nmr_img.setVisibility(View.VISIBLE);
                        } else {
                            nmr_name.setTextColor(
                                    activity.getResources().getColor(
                                            R.color.morepop_menu_diver));
                            nmr_img.setVisibility(View.GONE);
                        }

                        // 点击跳转到对应nmr详情
                        itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the section rows, an NMR row always navigates, even when
                                // it is the entry already shown.
                                dismiss();
                                Intent intent = new Intent(activity, MolDataDetailNmrActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("wikiBaseInfo", info);
                                intent.putExtras(bundle);
                                // Here the molecule id is read from info rather than from the
                                // molId argument, and the tapped row's position is sent as index.
                                intent.putExtra("molId", info.getMol_id());
                                intent.putExtra("index", itemIndex);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        });
                        // Rows are added in mapdata order, after the static content of pop_layout.
                        pop_layout.addView(itemView);
                    }
                }
            }

            // 判断化学属性是否显示
            if (info.isBasic()) {
                // Row visibility comes only from info's flags and does not depend on type. The
                // flag names differ from the keys: for example, the basic row follows isBasic
                // while its key is properties, and the physical row follows isProperties while its
                // key is phyinfo.
                chemical_basic_level.setVisibility(View.VISIBLE);
            } else {
                chemical_basic_level.setVisibility(View.GONE);
            }
            // 判断物理常数是否显示
            if (info.isProperties()) {
                chemical_phy_level.setVisibility(View.VISIBLE);
            } else {
                chemical_phy_level.setVisibility(View.GONE);
            }
            // 判断安全是否显示
            if (info.isSafetyinfo()) {
                chemical_safety_level.setVisibility(View.VISIBLE);
            } else {
                chemical_safety_level.setVisibility(View.GONE);
            }
            // 判断毒理是否显示
            if (info.isToxic()) {
                chemical_toxicity_level.setVisibility(View.VISIBLE);
            } else {
                chemical_toxicity_level.setVisibility(View.GONE);
            }
            // 判断海关是否显示
            if (info.isCustoms()) {
                chemical_customs_level.setVisibility(View.VISIBLE);
            } else {
                chemical_customs_level.setVisibility(View.GONE);
            }
            // 判断合成路线是否显示
            if (info.isSynthesis()) {
                chemical_route_level.setVisibility(View.VISIBLE);
            } else {
                chemical_route_level.setVisibility(View.GONE);
            }
            // 判断Msds是否显示
            if (info.isMsds()) {
                chemical_msds_level.setVisibility(View.VISIBLE);
            } else {
                chemical_msds_level.setVisibility(View.GONE);
            }
            // 判断上下游是否显示
            if (info.isPrecursor()) {
                chemical_update_down_level.setVisibility(View.VISIBLE);
            } else {
                chemical_update_down_level.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: calling it again on the same instance while the popup is showing
        // closes it instead.
        if (!this.isShowing()) {
            // The y offset shifts the popup up by the action bar height plus 6 pixels. With a 168
            // px bar the offset is -174; when the bar height was not resolved, it is only -6.
            this.showAsDropDown(parent, 0, -actionBarHeight - 6);
        } else {
            this.dismiss();
        }
    }

}
