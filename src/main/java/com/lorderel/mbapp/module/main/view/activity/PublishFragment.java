/*
 * Shows a form for posting a purchase demand, fills the contact, phone and email fields from
 * stored preferences, and passes the filled form to a MainDemandPresenter when the post button is
 * tapped. onCreateView wires the page in a fixed order: view lookups and text watchers, the click
 * handler, the unit spinner, the prefill, and last the presenter. Four text watchers each keep one
 * flag for name, quantity, contact and phone, and every change recolours the post button from
 * those shared flags. As the DemandView, the fragment reports results through showMessage and
 * onSuccess, and analytics calls mark page start, page end, confirm and success.
 */
package com.lorderel.mbapp.module.main.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DemandInfo;
import com.lorderel.mbapp.module.main.presenter.IMainDemandPresenter;
import com.lorderel.mbapp.module.main.presenter.impl.MainDemandPresenter;
import com.lorderel.mbapp.module.main.view.DemandView;
import com.umeng.analytics.MobclickAgent;

public class PublishFragment extends Fragment implements DemandView {

    /**
     * Set in onAttach and used as the context for the adapter, preference reads, toasts, analytics
     * and the presenter; null until the fragment is attached.
     */
    Activity mContext;
    private RelativeLayout titleRL;
    private Spinner mUnitSpinner;
    private ArrayAdapter<String> adapterUnit;
    private Button postBtn;
    EditText nameEText, quantiyEText, purityEText, contactEText, telephoneEText, emailEText, remarkEText;
    private LayoutInflater mInflater;
    IMainDemandPresenter presenter;

    /**
     * Parallel to unitnames: the spinner shows unitnames[i] and a selection stores unitvalues[i],
     * so both resource arrays must list units in the same order.
     */
    String[] unitvalues;
    private String[] unitnames;
    /**
     * Unit sent with the demand; holds "kg" until the spinner's listener reports a position.
     */
    String selectUnitIdValue = "kg";
    private String name = "";
    private String contact = "";
    private String remark = "";
    /**
     * Each flag is true while its field holds at least one character; onRegisterChanged reads all
     * four together.
     */
    boolean isName = false;
    boolean isNum = false;
    boolean isContact = false;
    boolean isPhone = false;

    private final String mPageName = "PublishFragment";

    private VelocityTracker vTracker = null;

    private void initSpinnerServiceType() {
        unitnames = getResources().getStringArray(R.array.unitnames);
        unitvalues = getResources().getStringArray(R.array.unitvalues);
        adapterUnit = new ArrayAdapter<>(mContext, R.layout.spinner__item_ex, unitnames);
        adapterUnit
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mUnitSpinner.setAdapter(adapterUnit);
        // Preselects index 3, so the names array needs at least four entries; the matching value
        // reaches selectUnitIdValue through the listener set below.
        mUnitSpinner.setSelection(3, true);
        mUnitSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                        // For example, choosing position 2 stores unitvalues[2], the value rather
                        // than the displayed name.
                        selectUnitIdValue = unitvalues[position];
                        parent.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        parent.setVisibility(View.VISIBLE);
                    }
                });
        mUnitSpinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Stores the given string under the "hello" argument key; the form built in onCreateView does
     * not read it.
     */
    public static PublishFragment newInstance(String string) {
        PublishFragment f = new PublishFragment();
        Bundle args = new Bundle();
        args.putString("hello", string);
        f.setArguments(args);
        return f;
    }

    TextWatcher mTextWatcherNum = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Null text is treated like empty text, so isNum is true only when the quantity field
            // has at least one character.
            if (s != null) {
                if (s.length() > 0) {
                    isNum = true;
                }else{
                    isNum = false;
                }
            } else {
                isNum = false;
            }
            // Runs on every change, including text set by code such as the prefill and the reset
            // in onSuccess.
            onRegisterChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher mTextWatcherName = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
                if (s.length() > 0) {
                    isName = true;
                }else{
                    isName = false;
                }
            } else {
                isName = false;
            }
            onRegisterChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher mTextWatcherContact = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
                if (s.length() > 0) {
                    isContact = true;
                }else{
                    isContact = false;
                }
            } else {
                isContact = false;
            }
            onRegisterChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher mTextWatcherPhone = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
                if (s.length() > 0) {
                    isPhone = true;
                }else{
                    isPhone = false;
                }
            } else {
                isPhone = false;
            }
            onRegisterChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    // highlights the post button only when all required fields are filled
    final void onRegisterChanged() {
        // For example, with name, quantity and contact filled but phone empty, isPhone is false
        // and the button gets the gray background; it stays clickable, since the click handler
        // does not check these flags.
        if (isNum && isName &&isContact && isPhone) {
            postBtn.setBackgroundResource(R.drawable.common_btn_style);
        } else {
            postBtn.setBackgroundResource(R.drawable.grad_gray);
        }
    }

    public void initClickListener() {
        postBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads every field as typed, with no trimming or checks here, and sends quantity
                // as text together with the unit value chosen in the spinner.
                DemandInfo demandInfo = new DemandInfo();
                String name = nameEText.getText().toString();
                String quantity = quantiyEText.getText().toString();
                String purity = purityEText.getText().toString();
                String contact = contactEText.getText().toString();
                String telephone = telephoneEText.getText().toString();
                String email = emailEText.getText().toString();
                String remark = remarkEText.getText().toString();
                demandInfo.setName(name);
                demandInfo.setQuantity(quantity);
                demandInfo.setUnit(selectUnitIdValue);
                demandInfo.setPurity(purity);
                demandInfo.setContact(contact);
                demandInfo.setTelephone(telephone);
                demandInfo.setEmail(email);
                demandInfo.setRemark(remark);
                // The confirm event is logged before the presenter is called, so it is counted
                // whatever the outcome of posting.
                MobclickAgentEvents.actionEvent(mContext, "demand", "confirm");
                presenter.postDemand(demandInfo);
            }
        });
    }

    public void initLayout(View view) {
        nameEText = (EditText) view.findViewById(R.id.goods_name);
        quantiyEText = (EditText) view.findViewById(R.id.quantity);
        purityEText = (EditText) view.findViewById(R.id.purity);
        contactEText = (EditText) view.findViewById(R.id.contact);
        telephoneEText = (EditText) view.findViewById(R.id.telephone);
        emailEText = (EditText) view.findViewById(R.id.email);
        remarkEText = (EditText) view.findViewById(R.id.remark);
        postBtn = (Button) view.findViewById(R.id.btn_post);
        mUnitSpinner = (Spinner) view.findViewById(R.id.demand_resevice_spinner);
        titleRL = (RelativeLayout) view.findViewById(R.id.title_list);

        // Only these four fields are watched; purity, email and remark never affect the button
        // colour.
        nameEText.addTextChangedListener(mTextWatcherName);
        quantiyEText.addTextChangedListener(mTextWatcherNum);
        contactEText.addTextChangedListener(mTextWatcherContact);
        telephoneEText.addTextChangedListener(mTextWatcherPhone);
    }
    
    public void initLayoutValue() {
        String realName = PreferencesUtils.getOwnerName(mContext);
        String telephone = PreferencesUtils.getPhone(mContext);
        String email = PreferencesUtils.getEmail(mContext);
        
        // Each stored value fills its field, or the field is cleared when the value is null or
        // empty; since the watchers are already attached, setting contact and telephone also
        // updates isContact and isPhone and recolours the button.
        if (realName != null && realName.length()>0) {
            contactEText.setText(realName);
        } else {
            contactEText.setText("");
        }
        if (telephone != null && telephone.length()>0) {
            telephoneEText.setText(telephone);
        } else {
            telephoneEText.setText("");
        }
        if (email != null && email.length()>0) {
            emailEText.setText(email);
        }else {
            emailEText.setText("");
        }
    }

    /**
     * Either main screen can host this page. mContext is set before super runs.
     */
    @Override
    public void onAttach(Activity activity) {
        // Assigned before super so mContext is available to every later lifecycle step.
        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_publish, container, false);

        mInflater = inflater;

        // Order matters: initLayout must find the views and attach the watchers before
        // initLayoutValue sets text, otherwise the prefill would not update the flags and
        // onRegisterChanged would meet a null postBtn; the click and spinner setup also need these
        // views.
        initLayout(v);
        initClickListener();
        initSpinnerServiceType();
        initLayoutValue();
        
        // Created last, after the click listener that calls it; taps cannot arrive before this
        // view is returned and shown.
        presenter = new MainDemandPresenter(this, mContext);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume starts, using the same page name so the two calls
        // pair up.
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills contact, phone and email from preferences each time the page resumes, replacing
        // whatever was typed in those three fields.
        initLayoutValue();
        
        MobclickAgent.onPageStart(mPageName);

    }

    @Override
    public void showMessage(String message) {
        // Shows presenter messages as short toasts on the attached activity.
        ToastUtils.showShortMSG(mContext, message);
    }

    @Override
    public void onSuccess(String message) {
        ToastUtils.showShortMSG(mContext, message);
        
        // Contact, phone and email are restored from preferences instead of cleared, so the next
        // demand reuses them.
        initLayoutValue(); 
        //success,clear text
        nameEText.setText("");        
        quantiyEText.setText("");        
        purityEText.setText("");        
        remarkEText.setText("");
        // Logs the success analytics event only after the fields have been reset.
        MobclickAgentEvents.actionInquiry(mContext, "demand");
    }
    
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

}
