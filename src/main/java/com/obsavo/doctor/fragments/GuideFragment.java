/*
 * Shows one guide page made of a top image and a button image whose resource IDs arrive in the
 * fragment's arguments. newInstance puts both IDs in a Bundle, and business later reads them back
 * and sets them on the injected ImageViews. Create instances through newInstance, or getArguments
 * may be null when business runs.
 */
package com.obsavo.doctor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseFragment;
import com.obsavo.doctor.R;

/**
 * 引导页Fragment
 */
public class GuideFragment extends BaseFragment {
    /**
     * 上部图片ID
     */
    private static final String TOPIMG = "topImg";

    /**
     * 按钮图片ID
     */
    private static final String BUTTONIMG ="buttonImg";

    /**
     * 上部图片
     */
    private int topImg = 0;

    /**
     * 按钮图片
     */
    private int buttonImg = 0;

    @ViewInject(id = R.id.ivTop)
    private ImageView ivTop;

    @ViewInject(id = R.id.ivButton)
    private ImageView ivButton;

    /**
     * 创建实例
     * @param imgId 上部图片ID
     * @param btnId 按钮图片ID
     */
    public static GuideFragment newInstance(int imgId,int btnId){
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in business; a key that is missing reads back as 0.
        args.putInt(TOPIMG,imgId);
        args.putInt(BUTTONIMG,btnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void business(Context context) {
        // Each ID is stored in its field before it is applied, so topImg and buttonImg hold the
        // IDs last shown.
        topImg = getArguments().getInt(TOPIMG);
        ivTop.setImageResource(topImg);
        buttonImg = getArguments().getInt(BUTTONIMG);
        ivButton.setImageResource(buttonImg);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_guide;
    }
}
