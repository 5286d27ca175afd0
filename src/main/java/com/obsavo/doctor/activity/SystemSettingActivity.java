/*
 * Hosts the settings screens in one container. onCreate wires the title bar's back button and
 * shows SystemSettingFragment as the root screen, and later screens are swapped in through
 * loadFragment. Each child fragment calls updateTitle from its onActivityCreated to set the header
 * text.
 */
package com.obsavo.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.fragment.BaseFragment;
import com.obsavo.doctor.fragment.SystemSettingFragment;

import java.util.Stack;

public class SystemSettingActivity extends BaseActivity implements View.OnClickListener{

	private FragmentManager mFm;
	private Stack<BaseFragment> mFragStack;
	private ImageView mTitleLeftBtn;
	private TextView mTitleV;
	
	/**
	 * Starts this screen for a result, so the caller later gets reqCode back in its
	 * onActivityResult.
	 */
	public static void startSelf(BaseActivity fromActivity, int reqCode){
		Intent intent = new Intent(fromActivity, SystemSettingActivity.class);
		fromActivity.startActivityForResult(intent, reqCode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_setting);
		mFragStack = new Stack<BaseFragment>();
		mFm = getSupportFragmentManager();
		mTitleLeftBtn = (ImageView)findViewById(R.id.l_btn);
		mTitleLeftBtn.setImageResource(R.drawable.ic_back_btn);
		mTitleLeftBtn.setVisibility(View.VISIBLE);
		mTitleLeftBtn.setOnClickListener(this);
		mTitleV = (TextView)findViewById(R.id.m_content);
		loadFragment(new SystemSettingFragment());
	}
	
	/**
	 * Replaces whatever R.id.container holds and tags the fragment with its simple class name.
	 * Only non-root fragments go on the back stack, so pressing back on the root finishes the
	 * activity and does not leave an empty container.
	 */
	public void loadFragment(BaseFragment fragment){
		FragmentTransaction ft = mFm.beginTransaction();
		ft.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
		if(!(fragment instanceof SystemSettingFragment)){
			ft.addToBackStack(null);
		}
		ft.commit();
	}

	@Override
	public void updateTitle(int title) {
		mTitleV.setText(title);
	}
	@Override
	public void onClick(View v) {
		// Only the title bar's back button is handled. It goes through onBackPressed, so it pops
		// the same back stack as the system back key.
		switch(v.getId()){
		case R.id.l_btn:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}
