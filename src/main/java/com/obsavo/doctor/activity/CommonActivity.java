/*
 * Hosts one of several screen fragments in R.id.container, chosen by an integer index passed under
 * EXTRA_INDEX. startSelf launches the activity for a result, so the caller's request code comes
 * back when it finishes. onCreate wires the title bar views and then initFragment commits the
 * chosen fragment. Later screens can be swapped in through loadFragment, optionally on the back
 * stack, and the left title button goes back through onBackPressed.
 */
package com.obsavo.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.fragment.BaseFragment;
import com.obsavo.doctor.fragment.CustomServerFragment;
import com.obsavo.doctor.fragment.DoctorSecurityFragment;
import com.obsavo.doctor.fragment.MyEvaluationFragment;
import com.obsavo.doctor.fragment.MyRevenueFragment;
import com.obsavo.doctor.fragment.MyWorkManagerFragment;

public class CommonActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Uses startActivityForResult, so the launching activity receives the outcome under reqCode.
     */
    public static void startSelf(Activity fromActivity, int index, int reqCode){
        Intent intent = new Intent(fromActivity, CommonActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        fromActivity.startActivityForResult(intent, reqCode);
    }

    /**
     * Key written in startSelf and read in onCreate; both sides must use this same key.
     */
    public static final String EXTRA_INDEX = "frag_index";

    public static final int INDEX_FRAGMENT_CUSTOM_SERVER = 0; // 客服
    public static final int INDEX_FRAGMENT_DOCTOR_SECURITY = 1; // 医生安全
    public static final int INDEX_FRAGMENT_MY_EVALUATION = 2; // 我的评价
    public static final int INDEX_FRAGMENT_MY_REVENUE = 3; // 我的收入
    public static final int INDEX_FRAGMENT_MY_WORK_MANAGER = 4; // 我的工作时间设置
    public static final int INDEX_FRAGMENT_MY_CARD = 5; // 我的银行卡


    /**
     * Read once in onCreate; initFragment and onClick both branch on it.
     */
    private int mIndexFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Must be set before initFragment, which begins its transaction on mFm.
        mFm = getSupportFragmentManager();
        // Without the extra, index 0 (INDEX_FRAGMENT_CUSTOM_SERVER) is shown.
        mIndexFrag = getIntent().getIntExtra(EXTRA_INDEX, INDEX_FRAGMENT_CUSTOM_SERVER);

        mTitleLeftV = (ImageView)findViewById(R.id.l_btn);
        mTitleLeftV.setImageResource(R.drawable.ic_back_btn);
        mTitleLeftV.setVisibility(View.VISIBLE);
        mTitleLeftV.setOnClickListener(this);
        mTitleV = (TextView)findViewById(R.id.m_content);
        mTitleRightV = (ImageView)findViewById(R.id.r_btn);
        mTitleRightTextV = (TextView)findViewById(R.id.r_text);

        initFragment();
    }

    private void initFragment(){
        FragmentTransaction ft = mFm.beginTransaction();
        switch (mIndexFrag){
            case INDEX_FRAGMENT_CUSTOM_SERVER:
                ft.replace(R.id.container, new CustomServerFragment());
                break;
            case INDEX_FRAGMENT_DOCTOR_SECURITY:
                ft.replace(R.id.container, new DoctorSecurityFragment());
                break;
            case INDEX_FRAGMENT_MY_EVALUATION:
                ft.replace(R.id.container, new MyEvaluationFragment());
                break;
            case INDEX_FRAGMENT_MY_REVENUE:
                // Only the revenue screen shows the right-hand title text, set to the bank-card
                // label.
                mTitleRightTextV.setText(R.string.bank_card);
                mTitleRightTextV.setVisibility(View.VISIBLE);
                ft.replace(R.id.container, new MyRevenueFragment());
                break;
            case INDEX_FRAGMENT_MY_WORK_MANAGER:
                ft.replace(R.id.container, new MyWorkManagerFragment());
                break;
        }
        // replace puts the chosen fragment in the container with no back-stack entry, so Back from
        // it leaves the activity.
        ft.commit();
    }

    @Override
    public void loadFragment(BaseFragment fragment, boolean addBackStack) {
        // The base call runs first, then this override replaces the container's contents.
        super.loadFragment(fragment, addBackStack);
        FragmentTransaction ft = mFm.beginTransaction();
        ft.replace(R.id.container, fragment);
        // With addBackStack true, Back pops to the previous fragment instead of closing the
        // activity; with false the old fragment is replaced outright.
        if(addBackStack)ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.l_btn:
                // Acts like the system Back: it pops a back-stack fragment first if there is one,
                // and otherwise finishes the activity.
                onBackPressed();
                break;
            case R.id.r_btn:
                if(mIndexFrag == INDEX_FRAGMENT_MY_CARD){
                } else if(mIndexFrag == INDEX_FRAGMENT_MY_WORK_MANAGER){
                }
                break;
            case R.id.r_text:
                if(mIndexFrag == INDEX_FRAGMENT_MY_REVENUE){
                }
                break;
        }
    }
}
