/*
 * Shows the logged-in doctor's QR code together with their name and photo. onCreate starts two
 * independent jobs. getDate requests the account profile and fills the name and avatar from the
 * first result row. initData renders the QR bitmap on a background thread from a URL ending in the
 * doctor's id, stores it in mQRCodeBitmap, and posts to mHandler. mHandler was created with the
 * activity on the main thread; it shows the bitmap for message 0 and recycles it for message 1.
 * onDestroy recycles any bitmap still held.
 */
package com.obsavo.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.obsavo.doctor.DoctorApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;
import com.obsavo.doctor.util.BitmapUtils;
import com.obsavo.doctor.util.QRCodeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class QRCodeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Opens this screen through startActivityForResult, using the caller's request code.
	 */
	public static void startSelf(Activity from, int reqCode) {
		Intent intent = new Intent(from, QRCodeActivity.class);
		from.startActivityForResult(intent, reqCode);
	}

	private ImageView mTitleLeftBtn;
	private Bitmap mQRCodeBitmap;
	private ImageView mQRCodeV;
	private ImageView mAccPhotoV;
	private TextView mAccNameV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);

		mQRCodeV = (ImageView) findViewById(R.id.qr_code);
		mAccPhotoV = (ImageView) findViewById(R.id.acc_photo);
		mAccNameV = (TextView) findViewById(R.id.acc_name);

		mTitleLeftBtn = (ImageView) findViewById(R.id.l_btn);
		mTitleLeftBtn.setImageResource(R.drawable.ic_back_btn);
		mTitleLeftBtn.setVisibility(View.VISIBLE);
		mTitleLeftBtn.setOnClickListener(this);
		((TextView) findViewById(R.id.m_content)).setText(R.string.my_qr_code);

		getDate();
		initData();
	}

	private void getDate() {
		Object[] params = { "L0015", "GetData" };
		new NetWorkRequest(new DataCallBackNew() {

			@Override
			public void onSuccess(JSONArray d) {
				try {
					// Any exception, including an empty or null result array, is caught and
					// logged. The name and photo then keep their layout defaults.
					JSONObject jsonObject = (JSONObject) d.get(0);
					String real_name = jsonObject.optString("real_name");
					String personal_icon = jsonObject.optString("personal_icon");
					mAccNameV.setText(real_name);
					ImageLoader.getInstance().displayImage(personal_icon, mAccPhotoV,BitmapUtils.getImageOptions(R.drawable.chat_default_avatar));

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onS(JSONObject d) {

			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();

			}

			@Override
			public void onFail(String errorCode, String msg) {
				super.onFail(errorCode, msg);
			}

		}).started(params);
	}

	private void initData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The code is square: width and height both use the pixel size of DIMEN_180PX
					// for the current screen density.
					int wh = getResources().getDimensionPixelSize(R.dimen.DIMEN_180PX);
					mQRCodeBitmap = QRCodeUtil
							.create2DCode(
									"http://qr.example:8001/consultant/confirm3.html?guid="
											+ DoctorApplication.getInstance()
													.getId(), wh, wh);
					// The message passes the result to the main thread, because views may be
					// changed only there and not from this worker thread.
					mHandler.sendEmptyMessage(0);
				} catch (WriterException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(1);
				}
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The isRecycled check stops the bitmap from being recycled twice if the handler's failure
		// branch already did so.
		if (mQRCodeBitmap != null && !mQRCodeBitmap.isRecycled())
			mQRCodeBitmap.recycle();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.l_btn:
			finish();
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				// isFinishing prevents a bitmap from being shown on a screen that is already
				// closing.
				if (!isFinishing() && mQRCodeBitmap != null)
					mQRCodeV.setImageBitmap(mQRCodeBitmap);
			} else {
				if (mQRCodeBitmap != null && !mQRCodeBitmap.isRecycled())
					mQRCodeBitmap.recycle();
			}
		};
	};

}
