/*
 * A fragment that shows the options of one supplier filter (supplier type, spec or location) as a
 * list, headed by a fixed entry whose key and name are the same label, and checks the entry whose
 * key matches lastKey. The option data arrives through an EventBus SupplierFilterSetDataEvent and
 * is kept in mData; init builds the rows in onActivityCreated, so both that event and setLastKey
 * must come before then. Location options are turned into a tree by the recursive addLoacation.
 * Lifecycle and animation callbacks post SupplierFilterFragmentAnimalStateEvent, and the back
 * button posts a SupplierFilterFragmentAddOrRemoveEvent carrying the fragment's type.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.entity.supplier.SupplierListInfo;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterFragmentAddOrRemoveEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterFragmentAnimalStateEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterSetDataEvent;
import com.lorderel.mbapp.module.supplier.view.ChoiceBean;

import java.util.ArrayList;
import java.util.List;

public class SupplierFilterEnterChoiceFragment extends Fragment {


    @Bind(R.id.listview)
    ListView mListview;
    public static final String TAG = "ChoiceFragment";

    /**
     * Key of the earlier choice; init uses it to check matching leaf rows and hands it to the
     * adapter as oldkey.
     */
    public String lastKey;

    // list_type 0:供应商, 1:规格, 2:所在地
    public static final int TYPE_SUPPLIER = 0;
    public static final int TYPE_STANDARD = 1;
    public static final int TYPE_LOCATION = 2;
    /**
     * Bundle key under which newInstance stores the type that onCreate reads back.
     */
    private static final String CHOICE_TYPE = "choice_type";


    private SupplierFilterEnterChoiceAdapter mAdapter;
    private SupplierListInfo mData;
    /**
     * Holds one of the TYPE_ constants; it stays 0, meaning TYPE_SUPPLIER, when the fragment has
     * no arguments.
     */
    private int mChoice_type;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Registration happens at construction, so each instance, including those made through
     * newInstance, receives SupplierFilterSetDataEvent from that point on.
     */
    public SupplierFilterEnterChoiceFragment() {
        EventBus.getDefault().register(this);
    }

    /**
     * make a new instance of SupplierFilterEnterChoiceFragment
     *
     * @param i choice_type 0:供应商, 1:规格, 2:所在地
     * @return ChoiceFragment
     */
    public static SupplierFilterEnterChoiceFragment newInstance(int i) {
        SupplierFilterEnterChoiceFragment choiceFragment = new SupplierFilterEnterChoiceFragment();
        Bundle args = new Bundle();
        args.putInt(CHOICE_TYPE, i);
        choiceFragment.setArguments(args);
        return choiceFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, which also selects TYPE_SUPPLIER.
            mChoice_type = getArguments().getInt(CHOICE_TYPE);
        }
        Log.d(TAG, "onCreate: ");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_choice, container, false);
        ButterKnife.bind(this, view);
        Log.d(TAG, "onCreateView: ");

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");

        // init needs the views bound in onCreateView and calls mData.getOptions(), so a
        // SupplierFilterSetDataEvent must have arrived before this point.
        init();
    }

    private void init() {
        // If mChoice_type matches no case, the title stays empty and the list stays empty.
        List<ChoiceBean> choices = new ArrayList<>();
        String title = "";
        switch (mChoice_type) {
            case TYPE_SUPPLIER:
                title = "供应商类型";
                choices = new ArrayList<>();
                ChoiceBean bean = new ChoiceBean();
                String all = "全部";
                bean.setKey(all);
                bean.setName(all);
                choices.add(bean);
                List<SupplierListInfo.OptionsEntity.SupplyTypeEntity> supply_type = mData.getOptions().getSupply_type();
                // A null or empty list leaves only the leading entry; for example, two supply
                // types give three rows.
                if (supply_type != null && supply_type.size() > 0) {
                    for (int i = 0; i < supply_type.size(); i++) {
                        ChoiceBean temp = new ChoiceBean();
                        temp.setName(supply_type.get(i).getValue());
                        temp.setKey(supply_type.get(i).getKey());
                        choices.add(temp);
                    }
                }
                break;
            case TYPE_STANDARD:
                title = "规格";
                choices = new ArrayList<>();
                ChoiceBean stand = new ChoiceBean();
                stand.setKey("全部");
                stand.setName("全部");
                choices.add(stand);
                List<SupplierListInfo.OptionsEntity.SpecsEntity> specs = mData.getOptions().getSpecs();
                if (specs != null && specs.size() > 0) {
                    for (int i = 0; i < specs.size(); i++) {
                        ChoiceBean temp = new ChoiceBean();
                        temp.setName(specs.get(i).getValue());
                        temp.setKey(specs.get(i).getKey());
                        choices.add(temp);
                    }
                }
                break;
            case TYPE_LOCATION:
                title = "所在地";
                choices = new ArrayList<>();
                ChoiceBean location = new ChoiceBean();
                location.setKey("全部");
                location.setName("全部");
                choices.add(location);
                List<SupplierListInfo.OptionsEntity.RegionIdEntity> region_id = mData.getOptions().getRegion_id();
                if (region_id != null && region_id.size() > 0) {
                    for (int i = 0; i < region_id.size(); i++) {
                        // Each top-level region becomes a subtree rooted at level 0, with its
                        // descendants nested through getChilds instead of being listed as separate
                        // rows.
                        ChoiceBean choiceBean = addLoacation(region_id.get(i), 0);
                        choices.add(choiceBean);
                    }
                }
                break;
        }
        // 初始化列表数据
        mTvTitle.setText(title);
        // The adapter gets this fragment and the type as well as the rows.
        mAdapter = new SupplierFilterEnterChoiceAdapter(choices, this, getContext(), R.layout.item_supplier_fitler_enterprise_choice_item, mChoice_type);
        mListview.setAdapter(mAdapter);
        // Runs after the adapter is set and marks beans inside the same choices list that was
        // passed to the adapter.
        setDefaultChecked(choices);
        mAdapter.oldkey = lastKey;
    }

    /**
     * Walks the tree depth first and checks only leaves. A node that has children is never
     * checked, even when its key equals lastKey. Every leaf key must be non-null because equals is
     * called on it, and a null lastKey checks nothing.
     */
    private void setDefaultChecked(List<ChoiceBean> beans) {
        for (ChoiceBean bean : beans) {
            if (bean.getChilds() != null && bean.getChilds().size() > 0) {
                setDefaultChecked(bean.getChilds());
            } else {
                if (bean.getKey().equals(lastKey)) {
                    bean.setIsChecked(true);
                }
            }
        }
    }

    /**
     * Returns a node at the given level, with its direct children at level + 1. For example, level
     * 0 gives children at level 1. Each child carries its own children, built the same way.
     */
    public ChoiceBean addLoacation(SupplierListInfo.OptionsEntity.RegionIdEntity bean, int level) {

        ChoiceBean choallBean = new ChoiceBean();
        choallBean.setName(bean.getValue());
        choallBean.setKey(bean.getKey());
        choallBean.setLevel(level);
        // For a region A with child B, and B with child C: A gets level 0, B gets level 1, and the
        // recursive call on B builds a throwaway node whose child C has level 2. B then takes that
        // node's child list, so each depth is built by the next call down.
        if (bean.getChildren() != null && bean.getChildren().size() > 0) {
            choallBean.setChilds(new ArrayList<ChoiceBean>());
            for (int i = 0; i < bean.getChildren().size(); i++) {
                SupplierListInfo.OptionsEntity.RegionIdEntity choice = bean.getChildren().get(i);
                ChoiceBean chozild = new ChoiceBean();
                chozild.setName(choice.getValue());
                chozild.setKey(choice.getKey());
                chozild.setLevel(level + 1);
                choallBean.getChilds().add(chozild);
                // When choice has no children, the recursive call never calls setChilds, so
                // chozild gets whatever child list a fresh ChoiceBean holds.
                chozild.setChilds(addLoacation(choice, level + 1).getChilds());
            }
        }

        return choallBean;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach: ");

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
        // Posts false here and true in onDetach, matching the start and end signals of the
        // transition animation below.
        EventBus.getDefault().post(new SupplierFilterFragmentAnimalStateEvent(false));

        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");


    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach: ");
        EventBus.getDefault().post(new SupplierFilterFragmentAnimalStateEvent(true));

    }

    /**
     * Under EventBus's onEventMainThread convention this runs on the main thread. It only stores
     * the data; rows already built are not rebuilt.
     */
    public void onEventMainThread(SupplierFilterSetDataEvent event) {
        mData = event.info;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        // The listener posts false when the animation starts and true when it ends, so subscribers
        // can tell when a transition is running.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                EventBus.getDefault().post(new SupplierFilterFragmentAnimalStateEvent(false));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                EventBus.getDefault().post(new SupplierFilterFragmentAnimalStateEvent(true));
            }
        });

        return anim;
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The first argument is always 2 and the second equals mChoice_type; an unknown
                // type posts nothing.
                switch (mChoice_type) {

                    case TYPE_SUPPLIER:

                        // 返回上一级
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 0));

                        break;
                    case TYPE_STANDARD:
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 1));
                        break;
                    case TYPE_LOCATION:
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 2));
                        break;
                }
                break;
        }
    }


    /**
     * Takes effect only if called before onActivityCreated, because init reads lastKey once.
     */
    public void setLastKey(String key) {
        this.lastKey = key;
    }
}
