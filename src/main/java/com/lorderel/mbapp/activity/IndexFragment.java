/*
 * Builds a home screen that shows a product list inside a scroll view and routes taps to the
 * detail and search screens. onCreateView finds the views, wires the listeners, attaches an empty
 * adapter and starts ProtocolUtils.getIndexProductList with mHandler. When the
 * GETINDEXPRODUCT_EVENT message arrives, the handler parses its JSON into IndexProductModel
 * objects and hands them to the adapter. The fragment must be attached to a MainActivity, where it
 * registers itself as the command listener so that a back-to-index command scrolls the page to the
 * top.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.IndexProductListAdapter;
import com.lorderel.mbapp.bean.IndexProductModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.view.ScrollListView;
import com.lorderel.mbapp.utils.MbAppConfig;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends Fragment implements MainActivity.CommandListener {

	private final String mPageName = "IndexFragment";
	private ScrollListView productListView;
	private Button mMoreBtn;
	private Button mQqueryMoreBtn;
	private ImageView mSearchIV;
	private TextView mSearchTV;
	/**
	 * Set in onAttach by casting the host activity, so any host that is not a MainActivity throws
	 * ClassCastException there.
	 */
	private MainActivity mContext;
	private ScrollView scrollView;
	
	IndexProductListAdapter indexProductAdapter;
	List<IndexProductModel> productLists;

	/**
	 * Stores str in the fragment arguments under the key "hello" before the fragment is added.
	 */
	static IndexFragment newInstance(String str) {
		IndexFragment pageFragment = new IndexFragment();
		Bundle arguments = new Bundle();
		arguments.putString("hello", str);
		pageFragment.setArguments(arguments);
		return pageFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		mContext = (MainActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_index, container, false);
		// initLayout must run before initClickListener and setAdapter, because both use the fields
		// it fills; reversing the order throws NullPointerException.
		initLayout(view);
		initClickListener();
		productLists=new ArrayList<IndexProductModel>();
		indexProductAdapter=new IndexProductListAdapter(getActivity());
		productListView.setAdapter(indexProductAdapter);
		
		// The adapter is attached before the request starts, so the handler always has an adapter
		// to fill. The result comes back later as a message, not as a return value.
		ProtocolUtils.getIndexProductList(getActivity(), mHandler);
		initLayoutValue();
		// Registering only after initLayout means execute cannot run before scrollView has been
		// found.
		mContext.setCommandlistener(this);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
	}

	public void initLayoutValue() {
	}
	
	
	@Override
	public void execute(String msg) {
		// Only the exact back-to-index action string is acted on; null and any other command are
		// ignored.
		if (null != msg && "com.lorderel.mbapp.intent.action.ACTION_BACKINDEX_BROADCAST".equals(msg)) {
			System.out.println("MbAppConfig.ACTION_BACKINDEX_BROADCAST");
			scrollView.scrollTo(0, 0);
		}
	}

	public void initClickListener() {
		 productListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	         @Override  
	         public void onItemClick(AdapterView<?> parent, View view, int position,  
	                 long id) {  
	        	 // The adapter item at the tapped position supplies the product_id that is passed
	        	 // to the detail screen.
	        	 IndexProductModel indexProductModel= (IndexProductModel) parent.getItemAtPosition(position);
	             Intent intent2 = new Intent(getActivity(), ComProductDetailActivity.class);
	             intent2.putExtra("product_id",indexProductModel.getProduct_id());
	             startActivity(intent2);
	         }  
	     }); 
		
		// Both "more" buttons open the search list with searchALL "1", while the search icon and
		// text below open it with searchALL "0"; all four send searchType "1".
		mMoreBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(getActivity(), SearchListActivity.class);
				intent2.putExtra("searchType","1");
				intent2.putExtra("searchALL",  "1");
				startActivity(intent2);
			}

		});
		
		mQqueryMoreBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(getActivity(), SearchListActivity.class);
				intent2.putExtra("searchType","1");
				intent2.putExtra("searchALL", "1");
				startActivity(intent2);
			}

		});
		
		mSearchIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(getActivity(), SearchListActivity.class);
				intent2.putExtra("searchALL", "0");
				intent2.putExtra("searchType","1");
				startActivity(intent2);
			}

		});
		
		mSearchTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(getActivity(), SearchListActivity.class);
				intent2.putExtra("searchType", "1");
				intent2.putExtra("searchALL", "0");
				startActivity(intent2);
			}

		});
	}

	public void initLayout(View view) {
		 productListView = (ScrollListView) view.findViewById(R.id.index_product_listview);  
		 mMoreBtn = (Button) view.findViewById(R.id.more_btnid);
		 mQqueryMoreBtn = (Button) view.findViewById(R.id.qquery_more_id);
		 mSearchIV = (ImageView) view.findViewById(R.id.search_tv);
		 mSearchTV = (TextView) view.findViewById(R.id.search_bt);
		 scrollView=(ScrollView)view.findViewById(R.id.scrollView_id);
	}
	
	
	/**
	 * Created with the no-argument constructor, so it handles messages on the looper of the thread
	 * that constructs the fragment.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case MbAppConfig.GETINDEXPRODUCT_EVENT:
				Bundle data = msg.getData();
				String indexProduct = data.getString("com.lorderel.mbapp.intent.extra.INDEXPRODUCT");
				System.out.println("indexProduct-------"+indexProduct);
				// A null or empty payload is skipped, and a parsed list with no items is not
				// passed on, so either case leaves the adapter showing whatever it already had.
				if (indexProduct != null && indexProduct.length() > 0) {
					productLists=JSON.parseArray(indexProduct, IndexProductModel.class);
					if(productLists!=null&&productLists.size()>0){
						indexProductAdapter.setIndexProductList(productLists);
					}
				}
				break;
			}
		};
	};

}
