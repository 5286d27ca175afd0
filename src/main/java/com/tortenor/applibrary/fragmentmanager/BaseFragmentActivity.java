/*
 * A generic host activity that shows one fragment chosen by a subclass. business reads the intent
 * extras and sets the title bar from TITLE. It then hands the FragmentParamEntity stored under
 * ENTITY to initData and puts the returned fragment into fl_content.
 */
package com.tortenor.applibrary.fragmentmanager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.base.BaseActivity;

/**
 * 通用的Fragment管理
 *
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    private FragmentParamEntity params;// 当前activity传递的参数
    private Fragment fragment;// 具体的fragment
    public static final String ENTITY = "entity";
    public static final String TITLE = "title";

    @Override
    public int getLayoutResID() {
        return R.layout.common_base_fragment_activity;
    }

    @Override
    public void initView() {

    }

    /**
     * Called with the entity from the intent, which is null when the ENTITY extra was not
     * supplied.
     */
    public abstract Fragment initData(FragmentParamEntity params);

    @Override
    public void business(Context activity) {

        Bundle bundle = getIntent().getExtras();
        // Without extras nothing happens: no title is set, initData is not called and no fragment
        // is added.
        if (bundle != null) {
            params = (FragmentParamEntity) bundle.getSerializable(ENTITY);// 取回传递过来的数据
            getTitleBarView().setTitle(bundle.getString(TITLE)==null ? "":bundle.getString(TITLE));// 设置标题
            fragment = initData(params);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, fragment)
                    .commit();
        }

    }

}
