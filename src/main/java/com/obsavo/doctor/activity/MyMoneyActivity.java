/*
 * Shows a doctor's earnings page: the balance and account details from request L0046, the
 * per-service prices from L0028, and a bottom dialog that sends a withdrawal request L0051.
 * onCreate binds the views and fires both load requests. Each callback writes its own text views
 * and fields such as money, doctorId and the bank strings. Row clicks open BankActivity for a
 * result with a request code of 1 to 5, and onActivityResult writes the returned value back into
 * the matching row. The withdrawal path reads money and ckr, so it depends on the account reply
 * having arrived.
 */
package com.obsavo.doctor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavo.doctor.DoctorApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生我的收益界面
 * @className MyMoneyActivity
 */
public class MyMoneyActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Opens this screen for a result with the caller's request code; nothing in this class calls
	 * setResult.
	 */
	public static void startSelf(BaseActivity fromActivity, int reqCode) {
		Intent intent = new Intent(fromActivity,
				MyMoneyActivity.class);
		fromActivity.startActivityForResult(intent, reqCode);

	}
	private RelativeLayout id_rl_money;
	private RelativeLayout id_rl_zfb;
	private RelativeLayout id_rl_phone;
	private RelativeLayout id_rl_vedio;
	private RelativeLayout id_rl_face;
	private RelativeLayout id_rl_yhk;
	private TextView id_tv_money;
	private TextView id_tv_zfb;
	private TextView id_tv_phone;
	private TextView id_tv_vedio;
	private TextView id_tv_face;
	private TextView id_tv_yhk;
	private TextView id_tv_tixian;
	/**
	 * Last code (1 to 5) sent to BankActivity; it is used both as the "activityid" extra and as
	 * the request code.
	 */
	int index;
	/**
	 * Latest record for each service type from the L0028 reply, set in getData.
	 */
	JSONObject phone_ob;
	JSONObject vedio_ob;
	JSONObject face_ob;
	private String zfbAccount;
	private String doctorId;
	/**
	 * Balance parsed from give_amount and 0 until that parse succeeds; it gates the withdraw
	 * dialog and is sent as the payee value.
	 */
	double money;
	ImageView id_iv_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_mony_layout);
		mFm = getSupportFragmentManager();
		id_iv_back=(ImageView)findViewById(R.id.id_iv_back);
		id_iv_back.setOnClickListener(this);
		id_tv_tixian=(TextView)findViewById(R.id.id_tv_tixian);
		id_tv_tixian.setOnClickListener(this);
		id_rl_money=(RelativeLayout)findViewById(R.id.id_rl_money);
		id_rl_zfb=(RelativeLayout)findViewById(R.id.id_rl_zfb);
		id_rl_phone=(RelativeLayout)findViewById(R.id.id_rl_phone);
		id_rl_vedio=(RelativeLayout)findViewById(R.id.id_rl_vedio);
		id_rl_face=(RelativeLayout)findViewById(R.id.id_rl_face);
		id_rl_yhk=(RelativeLayout)findViewById(R.id.id_rl_yhk);
		id_rl_yhk.setOnClickListener(this);
		id_rl_money.setOnClickListener(this);
		id_rl_zfb.setOnClickListener(this);
		id_rl_phone.setOnClickListener(this);
		id_rl_vedio.setOnClickListener(this);
		id_rl_face.setOnClickListener(this);
		id_tv_money=(TextView)findViewById(R.id.id_tv_money);
		id_tv_zfb=(TextView)findViewById(R.id.id_tv_zfb);
		id_tv_phone=(TextView)findViewById(R.id.id_tv_phone);
		id_tv_vedio=(TextView)findViewById(R.id.id_tv_vedio);
		id_tv_face=(TextView)findViewById(R.id.id_tv_face);
		id_tv_yhk=(TextView)findViewById(R.id.id_tv_yhk);
		// Both requests start back to back; each callback fills only its own views, so neither
		// depends on the other's reply.
		getData();
		initData();
	}

	private void initData() {
		 Object[] params = new Object[] {
				 "L0046",// 模块号+函数号，决定了客户端要执行的业务
				 "GetData" ,//方法名
				 };
		
		new NetWorkRequest(new DataCallBackNew() {

			@Override
			public void onS(
					org.json.JSONObject result) {
			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onSuccess(JSONArray result) {
				// Only the first element is used; a null or empty array leaves every field at its
				// default.
				if(result!=null&&result.length()>0)
				{
					org.json.JSONObject ob;
					try {
						// A non-object element throws ClassCastException, which is caught below
						// with any JSONException and skips the rest of this parse.
						ob = (JSONObject) result.get(0);
						zfbAccount=ob.optString("alipay");
						id_tv_zfb.setText(zfbAccount);
						doctorId=ob.optString("doctor_guid");
						String amount=ob.optString("give_amount");
						// Double.valueOf throws on a blank or non-numeric amount; the balance then
						// stays as it was and the bank fields are still read.
						try {
							money=Double.valueOf(amount);
						} catch (NumberFormatException e2) {
							e2.printStackTrace();
						}
						// The double is shown by string concatenation, so give_amount "12.5"
						// displays "12.5" and "12" displays "12.0".
						id_tv_money.setText(money+"");
						// optString yields "" for a missing key and the text "null" for a JSON
						// null, so both cases clear the bank label.
						if(ob.optString("bank")!=null&&!"".equals(ob.optString("bank"))&&!"null".equals(ob.optString("bank")))
						{
							id_tv_yhk.setText(ob.optString("bank"));
							
						}else{
							id_tv_yhk.setText("");
						}
						// Stored unfiltered for the id_rl_yhk click, which forwards these four
						// values to BankActivity.
						yh=ob.optString("bank");
						khh=ob.optString("bank_open");
						kh=ob.optString("bank_account");
						ckr=ob.optString("doctor_name");
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}

			@Override
			public void onFail(String code, String msg) {
				super.onFail(code, msg);
				Toast.makeText(MyMoneyActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		}).started(params);
		
		
	
	}

	private void getData() {
		 Object[] params = new Object[] {
				 "L0028",// 模块号+函数号，决定了客户端要执行的业务
				 "GetData" ,//方法名
				 };
		
		new NetWorkRequest(new DataCallBackNew() {

			@Override
			public void onS(
					org.json.JSONObject result) {
			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onSuccess(JSONArray result) {
				// Every record is checked; types other than the three below are ignored, and a
				// repeated type overwrites the earlier field and label.
				if(result!=null&&result.length()>0)
				{
					for(int i=0;i<result.length();i++)
					{
					try {
						org.json.JSONObject object = (JSONObject) result.get(i);
						if("电话".equals(object.optString("server_type")))
						{
							phone_ob=object;
							// Phone is priced per ten minutes; video and face-to-face are priced
							// per visit.
							id_tv_phone.setText(object.optString("server_price")+"元/10分钟");
						}else if("视频".equals(object.optString("server_type")))
						{
							vedio_ob=object;
							id_tv_vedio.setText(object.optString("server_price")+"元/次");
							
						}else if("面对面".equals(object.optString("server_type")))
						{
							face_ob=object;
							id_tv_face.setText(object.optString("server_price")+"元/次");
							
						}
		              
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				}
			}

			@Override
			public void onFail(String code, String msg) {
				super.onFail(code, msg);
				Toast.makeText(MyMoneyActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		}).started(params);
		
		
	
	}

	@Override
	public void onClick(View v) {
		// Built on every click but used only by the rows that open BankActivity.
		Intent intent = new Intent();
		intent.setClass(this, BankActivity.class);
		switch (v.getId()) {
		case R.id.id_iv_back:
			finish();
			break;
		// The id_tv_pop cases come from the dialog views, which showButtomDialog wires to this
		// same listener.
		case R.id.id_tv_pop_1:
			apply("支付宝");
			
			// buttomdialog is set only by showButtomDialog, which is also what makes these buttons
			// visible.
			buttomdialog.dismiss();
			break;
		case R.id.id_tv_pop_2:
			apply("银行卡");
			
			buttomdialog.dismiss();
			break;
		case R.id.id_tv_pop_4:
			buttomdialog.dismiss();
			break;
		case R.id.id_rl_money:
			Intent in =new Intent(this,MyMoneyListActivity.class);
			// doctorId stays null until the account reply arrives; the list screen sends it as
			// doctor_guid.
			in.putExtra("doctor_guid",doctorId);
			startActivity(in);
			break;
		case R.id.id_rl_zfb:
			index = 1;
			intent.putExtra("activityid", index);
			startActivityForResult(intent, index);
			break;
		case R.id.id_rl_phone:
			index = 2;
			intent.putExtra("activityid", index);
			startActivityForResult(intent, index);
			break;
		case R.id.id_tv_tixian:
			// Exact comparison with zero: a balance of 0.0 shows the toast, and any other value,
			// including a negative one, opens the dialog.
			if(money!=0)
			{
				showButtomDialog();
			}else{
				Toast.makeText(this, "目前金额为0", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.id_rl_vedio:
			index = 3;
			intent.putExtra("activityid", index);
			startActivityForResult(intent, index);
			break;
		case R.id.id_rl_face:
			index = 4;
			intent.putExtra("activityid", index);
			startActivityForResult(intent, index);
			break;
		case R.id.id_rl_yhk:
			index = 5;
			intent.putExtra("activityid", index);
			// yh, khh, kh and ckr start as "", so these extras are set even before the account
			// load finishes.
			intent.putExtra("yh", yh);
			intent.putExtra("khh", khh);
			intent.putExtra("kh", kh);
			intent.putExtra("ckr", ckr);
			startActivityForResult(intent, index);
			break;
		}
	}
	private void apply(String type) {
		 // After the module code and the method name, the entries alternate key and value.
		 Object[] params = new Object[] {
				 "L0051",// 模块号+函数号，决定了客户端要执行的业务
				 "AddData" ,//方法名
				 "payee",
				 money,
				 "account_type",
				 type,
				 "doctor_name",
				 ckr,
				 "account",
				 DoctorApplication.getInstance().getUSER(),
				 
				 };
		
		new NetWorkRequest(new DataCallBackNew() {

			@Override
			public void onS(
					org.json.JSONObject result) {
			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onSuccess(JSONArray result) {
				// Any successful reply, empty or not, shows the success toast; a failure goes only
				// to the base callback, with no toast here.
				Toast.makeText(MyMoneyActivity.this, "申请提现成功", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onFail(String code, String msg) {
				super.onFail(code, msg);
			}
		}).started(params);
		
		
	
	
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Branches on resultCode, so BankActivity must finish with 1 to 5 as its result code; any
		// other code, such as a cancel, is ignored and the intent is not read.
		if (resultCode == 1) {
			id_tv_zfb.setText(intent.getStringExtra("zfb"));
		} else if (resultCode == 2) {
			id_tv_phone.setText(intent.getStringExtra("phone")+getString(R.string.my_phone_unit));
		}else if (resultCode == 3) {
			id_tv_vedio.setText(intent.getStringExtra("vedio")+getString(R.string.my_vedio_unit));
		}else if (resultCode == 4) {
			id_tv_face.setText(intent.getStringExtra("face")+getString(R.string.my_face_unit));
		}else if (resultCode == 5) {
			// Only yh is refreshed; khh, kh and ckr keep their loaded values for the next bank
			// click.
			yh=intent.getStringExtra("yh");
			id_tv_yhk.setText(yh);
		}
	}
	/**
	 * Recreated by each showButtomDialog call; onClick dismisses whichever dialog was shown last.
	 */
	Dialog buttomdialog;
	TextView id_tv_pop_1;
	TextView id_tv_pop_2;
	
	TextView id_tv_pop_4;
	 String yh="";
	 String khh="";
	 String kh="";
	 String ckr="";
	public void showButtomDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// A fresh view is inflated per call, so the pop fields always point at the current dialog.
		View view = inflater.inflate(R.layout.buttompop, null);
		id_tv_pop_1=(TextView)view.findViewById(R.id.id_tv_pop_1);
		id_tv_pop_2=(TextView)view.findViewById(R.id.id_tv_pop_2);
		
		id_tv_pop_4=(TextView)view.findViewById(R.id.id_tv_pop_4);
		id_tv_pop_1.setOnClickListener(this);
		id_tv_pop_2.setOnClickListener(this);
		
		id_tv_pop_4.setOnClickListener(this);
		buttomdialog = new AlertDialog.Builder(this).create();
		// Touching outside does not close the dialog; id_tv_pop_4 is the button that only
		// dismisses it.
		buttomdialog.setCanceledOnTouchOutside(false);
		// The window is adjusted after show(). setContentView then swaps the dialog's content for
		// the inflated view, pinned to the bottom at full width with pixel padding of 30 on each
		// side and 20 below.
		buttomdialog.show();
		android.view.Window win = buttomdialog.getWindow();
		win.setGravity(Gravity.BOTTOM);
		getWindowManager();
		win.getDecorView().setPadding(30, 0, 30, 20);
		android.view.WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);
		buttomdialog.getWindow().setContentView(view);
	}

}
