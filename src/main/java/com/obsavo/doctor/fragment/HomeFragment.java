/*
 * Shows the doctor's home screen: an endlessly cycling banner of images above a pull-to-refresh
 * list of the doctor's patient bookings. onCreateView wires the views and starts the banner load,
 * and onActivityCreated starts the bookings load. Both loads go through NetWorkRequest callbacks,
 * which fill shared fields (imageUrlist, mAdUrls, imagePoints and the list adapter's data) on
 * success. The banner advances every five seconds through mHandler, and touches, scroll-idle
 * events and onDestroyView start or stop that timer. Tapping a booking opens its detail screen,
 * and tapping a banner image may open a screen chosen by that image's click code.
 */
package com.obsavo.doctor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavo.doctor.MainActivity;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activity.PatientDetailActivity;
import com.obsavo.doctor.activity.RuZhuActivity;
import com.obsavo.doctor.activitys.mycenter.MyShareActivity;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;
import com.obsavo.doctor.util.AppUtil;
import com.obsavo.doctor.util.DialogUtil;
import com.obsavo.doctor.util.GlobalUtils;
import com.obsavo.doctor.frame.ListBasePagerAdapter;
import com.obsavo.doctor.util.PullToRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener,PullToRefreshLayout.OnRefreshListener {
	PullToRefreshLayout mPullToRefreshLayout;
	ListView mListView;
	private Context mContext;
	private MainActivity mActivity;
	/**
	 * Set by pull-to-refresh or load-more so that the bookings callback closes the layout's
	 * indicators; it is not reset, so every later bookings load also makes both finish calls.
	 */
	boolean refresh;
	private ViewPager mViewPager;
	private MyPagerAdapter mPagerAdapter;
	private List<ImageView> mIVs;
	private LinearLayout llPoints;
	/**
	 * One dot per banner image, in the same order as imageUrlist; startViewPager rebuilds it
	 * whenever the image list changes.
	 */
	private ArrayList<ImageView> imagePoints;
	/**
	 * The dot that is currently selected, kept so that onPageSelected can unselect it before
	 * selecting the new one.
	 */
	private ImageView ivCurrentPoint;
	/**
	 * Banner image URIs; the pager maps its huge position range onto this list with modulo, so the
	 * list must not be empty while the pager is showing pages, or the % throws
	 * ArithmeticException.
	 */
	private ArrayList<String> imageUrlist;
	private MyAdapter mAdapter;
	private TextView mNum;
	private Handler mHandler = new Handler();
	public static final int REQ_CODE = 20;
	/**
	 * Checked by mImageTimerTask before it reposts itself; stopImageTimerTask sets it, and
	 * startImageTimerTask calls stopImageTimerTask first.
	 */
	boolean isStop = false;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// mActivity stays null when the host is not a MainActivity, and onActivityCreated and
		// onItemClick use it without a check, so this fragment expects a MainActivity host.
		if(activity instanceof MainActivity){
			mActivity = (MainActivity) activity;
		}
		mContext = getActivity();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/**
	 * Click codes for the banner images, read from each item's sort field and aligned index for
	 * index with imageUrlist.
	 */
	private ArrayList<String> mAdUrls;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootview = inflater.inflate(R.layout.frag_home, null);
		mViewPager = (ViewPager) rootview.findViewById(R.id.vp_image);
		llPoints = (LinearLayout) rootview.findViewById(R.id.ll_points);
		imagePoints = new ArrayList<ImageView>();
		imageUrlist = new ArrayList<String>();
		mAdUrls = new ArrayList<String>();
		mNum = (TextView) rootview.findViewById(R.id.num);
		mPullToRefreshLayout = (PullToRefreshLayout) rootview.findViewById(R.id.refresh_view);
		mPullToRefreshLayout.setOnRefreshListener(this);
		mListView=(ListView) rootview.findViewById(R.id.content_view);
		if (mPagerAdapter == null) {
			mPagerAdapter = new MyPagerAdapter();
		}
		// The adapter is kept if the fragment instance outlives its view, so a rebuilt list shows
		// the last bound bookings until the next load replaces them.
		if(mAdapter == null){
			mAdapter=new MyAdapter();
		}
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		// Any touch other than lifting the finger or a cancel stops auto-scrolling so it does not
		// fight the user's drag; lifting or a cancel restarts the 5 second countdown. Returning false lets the ViewPager
		// still handle the gesture.
		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					startImageTimerTask();
					break;
				default:
					stopImageTimerTask();
					break;
				}

				return false;
			}
		});
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// Maps the virtual page to a real image; for example, with 3 images, position 7
				// selects dot 7 % 3 = 1.
				int p = position % imageUrlist.size();

				// The highlight moves only when AppUtil.isInvalide accepts the dot list;
				// ivCurrentPoint is set in startViewPager before the adapter is attached, so it is
				// non-null here.
				if (AppUtil.isInvalide(imagePoints)) {
					ivCurrentPoint.setSelected(false);
					imagePoints.get(p).setSelected(true);
					ivCurrentPoint = imagePoints.get(p);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

				// Each settled scroll, from a swipe or from the timer's own setCurrentItem,
				// schedules the next advance. This keeps the banner cycling, because
				// startImageTimerTask sets isStop through stopImageTimerTask before the task could
				// repost itself.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					startImageTimerTask();
				}
			}
		});

		// Starts the asynchronous banner request; startViewPager runs from its callback once the
		// server URLs or the bundled defaults are known.
		UpdateViewPager();
		return rootview;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity.updateTitleView(0);
		initPatientData();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		// Cancels the pending advance so the task does not call setCurrentItem on a pager whose
		// view is being torn down.
		stopImageTimerTask();
		super.onDestroyView();
	}
	
	/**
	 * Fetches all bookings, keeps only those whose bespeak_status is 2, 3, 6, 7, 8 or 31, and
	 * binds the filtered array to the list; the first load and both pull gestures use it.
	 */
	private void initPatientData(){
		Object params[]={
						 "L0004",
						 "Doctor.GetData"
		};
		new NetWorkRequest(new DataCallBackNew() {
			@Override
			public void onSuccess(JSONArray result) {
				JSONArray js = new JSONArray();
				for (int i = 0; i < result.length(); i++) {
					try {
						JSONObject ob = (JSONObject) result.get(i);
						// Example: items with statuses 1, 2 and 31 yield two rows. Status 1 and
						// any value outside the set are dropped, and so is a missing status, which
						// reads as empty.
						if ("2".equals(ob.optString("bespeak_status"))||"3".equals(ob.optString("bespeak_status"))||"6".equals(ob.optString("bespeak_status"))||"8".equals(ob.optString("bespeak_status"))||"7".equals(ob.optString("bespeak_status"))||"31".equals(ob.optString("bespeak_status"))){
							js.put(ob);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The count shown is the number of filtered rows, not the raw result length.
				mNum.setText(js.length()+"人");
				mAdapter.bindData(js);
				mAdapter.notifyDataSetChanged();
				// Load-more re-fetches and replaces the whole list instead of appending, so both
				// finish calls are made to close whichever indicator was shown.
				if(refresh){
					mPullToRefreshLayout.loadmoreFinish(0);
					mPullToRefreshLayout.refreshFinish(0);
				}
			}
			@Override
			public void onS(JSONObject result) {

			}
			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}
			@Override
			public void onFail(String code, String msg) {
				super.onFail(code, msg);
				// The callback can arrive after the fragment is detached, when getActivity is
				// null, so the toast is skipped then.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
				}
			}
		}).started(params);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The item is the raw JSONObject from MyAdapter.getItem; its bespeak_guid, sex and nl
		// (shown as age in the row) are passed to the detail screen.
		JSONObject doct=(JSONObject) parent.getItemAtPosition(position);
		Intent intent=new Intent(mActivity, PatientDetailActivity.class);
		intent.putExtra("guid", doct.optString("bespeak_guid"));
		intent.putExtra("sex", doct.optString("sex"));
		intent.putExtra("nl", doct.optString("nl"));
		startActivity(intent);
	}
	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		refresh=true;
		initPatientData();
	}
	
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		refresh = true;
		initPatientData();
	}
	
	/**
	 * Requests the banner entries; each entry's local_url becomes an image URI and its sort value
	 * becomes a click code. A rejected result or a failed request falls back to three bundled
	 * asset images.
	 */
	private void UpdateViewPager() {
		Object params[] = { "L0053", "GetData", "type", "1" };

		new NetWorkRequest(new DataCallBackNew() {

			@Override
			public void onSuccess(JSONArray result) {

				if (AppUtil.isInvalide(result)) {
					ArrayList<String> adUrls = new ArrayList<String>();

					ArrayList<String> PagerUrls = new ArrayList<String>();

					int length = result.length();

					for (int i = 0; i < length; i++) {

					// A JSONException on an item leaves both strings empty but still adds them, so
					// the two lists keep the same length and indexes.
					String imgUri = "";
					String adUrl = "";

						try {
							imgUri = result.getJSONObject(i).optString(
									"local_url");
							adUrl = result.getJSONObject(i).optString(
									"sort");

						} catch (JSONException e) {

							e.printStackTrace();
						}

						PagerUrls.add(imgUri);

						adUrls.add(adUrl);

					}

					// The old lists are cleared and then replaced by the new ones rather than
					// filled in place.
					imageUrlist.clear();

					mAdUrls.clear();

					mAdUrls = adUrls;

					imageUrlist = PagerUrls;

				} else {
					imageUrlist = getDefaultViewPager();
				}
				startViewPager();
			}

			@Override
			public void onS(JSONObject result) {

			}

			@Override
			public void onFail(String code, String msg) {
				imageUrlist = getDefaultViewPager();
				startViewPager();
			}
		}).started(params);

	}
	
	/**
	 * Builds the asset URIs for title_0.png, title_1.png and title_2.png in the form that
	 * ImageLoader's ASSETS scheme expects.
	 */
	private ArrayList<String> getDefaultViewPager() {

		ArrayList<String> urlList = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {

			String uri = ImageDownloader.Scheme.ASSETS.wrap("title_" + i + ".png");
			urlList.add(uri);
		}

		return urlList;
	}
	
	private void startViewPager() {

		// Without an attached activity no ImageViews can be created, so only the progress dialog
		// is dismissed.
		if (getActivity() == null) {
			DialogUtil.stopProgressDialog();
			return;
		}
		imagePoints.clear();
		// One dot is made per image; the get(0) below needs imageUrlist to hold at least one URI.
		imagePoints = getDefaultViewPagerPoints(imageUrlist.size());
		imagePoints.get(0).setSelected(true);
		ivCurrentPoint = imagePoints.get(0);
		// A fresh adapter and item 0 restart the banner from the first image after each load.
		mViewPager.setAdapter(new MyPagerAdapter());
		mViewPager.setCurrentItem(0);
		DialogUtil.stopProgressDialog();
		startImageTimerTask();

	}
	
	/**
	 * Public wrappers so other code can resume or pause the banner timer.
	 */
	public void startImageCycle() {

		startImageTimerTask();
	}

	public void pushImageCycle() {

		stopImageTimerTask();

	}
	
	private void startImageTimerTask() {
		// Removing any pending run first keeps at most one advance queued, so repeated starts from
		// touches and idle events do not speed up the cycling.
		stopImageTimerTask();
		// 图片每5秒切换一次
		mHandler.postDelayed(mImageTimerTask, 5 * 1000);

	}

	private void stopImageTimerTask() {
		isStop = true;

		mHandler.removeCallbacks(mImageTimerTask);
	}
	
	/**
	 * Moves the pager one page forward, and the adapter's modulo wraps it around; for example,
	 * with 3 images, page 3 shows image 0.
	 */
	private Runnable mImageTimerTask = new Runnable() {

		@Override
		public void run() {
			if (imageUrlist != null) {

				// 图片切换索引

				mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);

				if (!isStop) {
					mHandler.postDelayed(mImageTimerTask, 5 * 1000);
				}
			}

		}
	};
	
	/**
	 * Replaces all dots in llPoints with the given number of new ones, each with a 10 px margin on
	 * both sides and drawn from sel_point_small_bg, whose look onPageSelected toggles through
	 * setSelected.
	 */
	private ArrayList<ImageView> getDefaultViewPagerPoints(int points) {

		ArrayList<ImageView> imageList = new ArrayList<ImageView>();

		llPoints.removeAllViews();

		for (int i = 0; i < points; i++) {

			ImageView imageView = new ImageView(getActivity());

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			layoutParams.setMargins(10, 0, 10, 0);

			imageView.setLayoutParams(layoutParams);

			imageView.setScaleType(ImageView.ScaleType.FIT_XY);

			imageView.setImageResource(R.drawable.sel_point_small_bg);

			llPoints.addView(imageView);

			imageList.add(imageView);

		}
		return imageList;
	}

	/**
	 * Presents the image list as an effectively endless sequence so the banner can keep moving
	 * forward.
	 */
	private class MyPagerAdapter extends ListBasePagerAdapter {

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Example: with 3 images, positions 0, 3 and 6 all load imageUrlist.get(0), and the
			// same pos is used for the click code.
			final int pos = position % imageUrlist.size();

			ImageView imageView = new ImageView(getActivity());

			imageView.setScaleType(ImageView.ScaleType.FIT_XY);

			ImageLoader.getInstance().displayImage(imageUrlist.get(pos),
							imageView,AppUtil.getDisplayImageOptions(R.drawable.home_ad_01));

			container.addView(imageView, 0);

			imageView.setOnClickListener(new View.OnClickListener() {
				
				
				@Override
				public void onClick(View v) {

					// Tapping does something only when the click code for this image is non-empty:
					// "1" opens the invite page (MyShareActivity), "2" opens RuZhuActivity, other values are ignored.
					// The bundled fallback images leave mAdUrls empty, so they are not clickable.
					if (AppUtil.isInvalide(mAdUrls)
							&& AppUtil.isInvalide(mAdUrls.get(pos))) {
						Intent mIntent = new Intent();
						if ("1".equals(mAdUrls.get(pos))) {
							mIntent.setClass(getActivity(), MyShareActivity.class);
							
							startActivity(mIntent);
						} else if ("2".equals(mAdUrls.get(pos))) {
							mIntent.setClass(getActivity(), RuZhuActivity.class);
							
							startActivity(mIntent);
						}
					}
				}
			});

			return imageView;
		}

	}

	/**
	 * Holds the filtered bookings array; bindData only swaps the reference, so the caller must
	 * call notifyDataSetChanged afterwards.
	 */
	private class MyAdapter extends BaseAdapter{
		public JSONArray data;
		
		public void bindData(JSONArray data){
			this.data=data;
		}
		
		@Override
		public int getCount() {
			return (data==null||data.length()<=0)?0:data.length();
		}

		@Override
		public Object getItem(int position) {
			Object o=null;
			try {
				o=data.get(position);
			} catch (JSONException e) {
			}
			return o;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.patient_info_list_item, null, false);
				holder = new ViewHolder();
				holder.mTypeV=(ImageView) convertView.findViewById(R.id.type);
				holder.mNameV=(TextView) convertView.findViewById(R.id.name);
				holder.mSexV=(TextView) convertView.findViewById(R.id.sex);
				holder.mAgeV=(TextView) convertView.findViewById(R.id.age);
				holder.mOrderWayV=(ImageView) convertView.findViewById(R.id.order_way);
				holder.mTimeV=(TextView) convertView.findViewById(R.id.order_time);
				holder.mStatusV=(TextView) convertView.findViewById(R.id.status);
				holder.mAddV=(ImageView) convertView.findViewById(R.id.add);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			JSONObject json=data.optJSONObject(position);
			// In both branches the icon depends only on diagnosis_again_guid: empty gives the
			// first-visit icon, and any other value gives the second-visit icon.
			if (GlobalUtils.isEmpty(json.optString("diagnosis_guid"))) {
				if (GlobalUtils.isEmpty(json.optString("diagnosis_again_guid"))) {
					holder.mTypeV.setImageResource(R.drawable.ic_patient_type_first);
				}else {
					holder.mTypeV.setImageResource(R.drawable.ic_patient_type_second);
				}
			}else {
				if (GlobalUtils.isEmpty(json.optString("diagnosis_again_guid"))) {
					holder.mTypeV.setImageResource(R.drawable.ic_patient_type_first);
				}else {
					holder.mTypeV.setImageResource(R.drawable.ic_patient_type_second);
				}
			}

			String consultant_name = json.optString( "consultant_name");
			// Without a name, the row shows the account after passing it through
			// GlobalUtils.getEncryPhoneNumber.
			if (GlobalUtils.isEmpty(consultant_name)) {
				holder.mNameV.setText(GlobalUtils.getEncryPhoneNumber(json.optString("consultant_account")));
			}else {
				holder.mNameV.setText(json.optString("consultant_name"));
			}
			
			if(GlobalUtils.isEmpty(json.optString("sex"))){
				holder.mSexV.setText(json.optString(""));
			}else {
				holder.mSexV.setText(json.optString("sex"));
			}
			if(GlobalUtils.isEmpty(json.optString("nl"))){
				holder.mAgeV.setText("");
			}else {
				holder.mAgeV.setText(json.optString("nl")+"岁");
			}
			// server_type is compared with two fixed strings for phone and video; any other value,
			// including empty, gets the face-to-face icon.
			if ("电话".equals(json.optString("server_type"))) {
				holder.mOrderWayV.setImageResource(R.drawable.ic_order_way_phone);
			}else if ("视频".equals(json.optString("server_type"))) {
				holder.mOrderWayV.setImageResource(R.drawable.ic_order_way_video);
			}else {
				holder.mOrderWayV.setImageResource(R.drawable.ic_order_way_face);
			}
			
			// Replaces each T with a space, so a value shaped like yyyy-MM-ddTHH:mm:ss shows as
			// yyyy-MM-dd HH:mm:ss.
			holder.mTimeV.setText("预约时间： "+json.optString("start_date").replace("T", " "));
			
			holder.mStatusV.setVisibility(View.VISIBLE);

			// Statuses 3 and 31 show the same text in different colours; status 1 has a branch
			// here, but initPatientData filters it out before binding.
			if ("2".equals(json.optString("bespeak_status"))) {
				holder.mStatusV.setTextColor(mContext.getResources().getColor(android.R.color.black));
				holder.mStatusV.setText("已付费");
			} else if ("1".equals(json.optString("bespeak_status"))) {
				holder.mStatusV.setTextColor(Color.rgb(150, 149, 148));
				holder.mStatusV.setText("预约－未付费");
			} else if ("3".equals(json.optString("bespeak_status"))) {
				holder.mStatusV.setTextColor(mContext.getResources().getColor(R.color.btn_logout_pressed));
				holder.mStatusV.setText("已确认");
			} else if ("6".equals(json.optString("bespeak_status"))) {
				holder.mStatusV.setTextColor(mContext.getResources().getColor(R.color.btn_logout_pressed));
				holder.mStatusV.setText("服务中");
			} else if ("7".equals(json.optString("bespeak_status"))) {
				holder.mStatusV.setTextColor(Color.rgb(50, 171, 102));
				holder.mStatusV.setText("服务挂起");
			} else if ("8".equals(json.optString("bespeak_status"))) {
				holder.mStatusV.setTextColor(Color.rgb(255, 0, 0));
				holder.mStatusV.setText("未完成");
			} else if ("31".equals(json.optString("bespeak_status"))) {
				holder.mStatusV.setTextColor(Color.rgb(231, 120, 23));
				holder.mStatusV.setText("已确认");
			}
			return convertView;
		}
		
	}
	
	/**
	 * Caches a row's child views in the row's tag so findViewById runs only when the row is first
	 * inflated.
	 */
	static class ViewHolder {
		public ImageView mOrderWayV;
		public TextView mStatusV;
		public TextView mSexV;
		public TextView mTimeV;
		public TextView mAgeV;
		public TextView mNameV;
		public ImageView mTypeV;
		public ImageView mAddV;
	}
}
