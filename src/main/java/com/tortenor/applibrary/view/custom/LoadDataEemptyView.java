/*
 * A FrameLayout that inflates one layout with three mutually exclusive panels: no data, no
 * network, and load error. The caller picks a panel with loadData, netWorkError or loadDataError,
 * each of which shows exactly one and hides the other two; before any of them is called,
 * visibility is whatever the layout defines. Clicks on the network and error panels are forwarded
 * to a LoadDataListener, which must be set with setOnLoadDataListener for a click to have any
 * effect. The setter overloads change the icon and text of each panel.
 */
package com.tortenor.applibrary.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.base.BaseView;
import com.tortenor.applibrary.network.NetWork;

public class LoadDataEemptyView extends FrameLayout {
    private Context context;

    private LinearLayout ll_load_data;
    private LinearLayout ll_net_work;
    private LinearLayout ll_load_error;

    //no data
    private TextView tv_load_data;

    //net work
    private TextView tv_set_net_work;
    private ImageView iv_net_work;

    //load data is error
    private ImageView iv_load_error;
    private TextView tv_load_error;

    public LoadDataEemptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout id is obtained from BaseView.gainResId with the resource type and name rather
        // than from R.layout.
        View view = LayoutInflater.from(context).inflate(BaseView.gainResId(context, "layout", "common_load_view"), null);

        ll_load_data = (LinearLayout) view.findViewById(R.id.ll_load_data);
        ll_net_work = (LinearLayout) view.findViewById(R.id.ll_net_work);
        ll_load_error = (LinearLayout) view.findViewById(R.id.ll_load_error);

        //no data
        tv_load_data = (TextView) view.findViewById(R.id.tv_load_data);

        //net work
        iv_net_work = (ImageView) view.findViewById(R.id.iv_net_work);
        tv_set_net_work = (TextView) view.findViewById(R.id.tv_set_net_work);

        //load data is error
        iv_load_error = (ImageView) view.findViewById(R.id.iv_load_error);
        tv_load_error = (TextView) view.findViewById(R.id.tv_load_error);

        // The child views are looked up before the inflated tree is attached, so all fields are
        // set by the end of construction.
        addView(view);
        ll_load_error.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (loadDataListener != null) {
                    loadDataListener.load();
                }
            }
        });
        ll_net_work.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadDataListener != null) {
                    // A tap on the network panel rechecks connectivity: if the network is now up
                    // it asks for a reload via load(), otherwise it calls netWork(), leaving the
                    // response to the listener.
                    if (NetWork.getNetworkStatus(context)) {
                        loadDataListener.load();
                    } else {
                        loadDataListener.netWork();
                    }
                }
            }
        });
    }


    public void loadData() {//无数据
        ll_load_data.setVisibility(View.VISIBLE);
        ll_net_work.setVisibility(View.GONE);
        ll_load_error.setVisibility(View.GONE);
    }

    public void netWorkError() {//没网
        ll_load_data.setVisibility(View.GONE);
        ll_net_work.setVisibility(View.VISIBLE);
        ll_load_error.setVisibility(View.GONE);
    }

    public void loadDataError() {//数据加载错误
        ll_load_data.setVisibility(View.GONE);
        ll_net_work.setVisibility(View.GONE);
        ll_load_error.setVisibility(View.VISIBLE);
    }

    /**
     * 设置没有数据的时候，显示的内容
     *
     * @param content no data
     */
    public void setLoadDataInfo(int content) {
        // content must be a string resource id; getString throws Resources.NotFoundException
        // otherwise.
        setLoadDataInfo(getResources().getString(content));
    }

    public void setLoadDataInfo(String content) {
        // Unlike the network and error setters, this applies any value, including null or "",
        // which clears the text.
        tv_load_data.setText(content);
    }

    /**
     * @param content set net work
     */
    public void setNetWordInfo(int resid, int content) {
        setNetWordInfo(resid, getResources().getString(content));
    }

    public void setNetWordInfo(int resid, String content) {
        // A resid of 0 or less keeps the current image, and empty text keeps the current label, so
        // one field can be changed alone.
        if (resid > 0) {
            iv_net_work.setImageResource(resid);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_set_net_work.setText(content);
        }
    }

    public void setNetWordResId(int resid) {
        // Passing null text leaves the label unchanged and only swaps the image.
        setNetWordInfo(resid, null);
    }
    public void setNetWordInfo(int content) {
        // An image id of 0 keeps the current image and changes only the text.
        setNetWordInfo(0, getResources().getString(content));
    }

    /**
     * @param content load data is error,click reload
     */
    public void setLoadDataErrorInfo(int resid, int content) {
        setLoadDataErrorInfo(resid, getResources().getString(content));
    }

    public void setLoadDataErrorInfo(int resid, String content) {
        // Same rule as setNetWordInfo: non-positive ids and empty text leave the current values in
        // place.
        if (resid > 0) {
            iv_load_error.setImageResource(resid);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_load_error.setText(content);
        }
    }

    public void setLoadDataErrorResId(int resId) {
        setLoadDataErrorInfo(resId, null);
    }

    public void setLoadDataErrorInfo(String content) {
        setLoadDataErrorInfo(0, content);
    }

    //加载数据的接口
    public LoadDataListener loadDataListener;

    public void setOnLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    /**
     * load() asks the caller to fetch data again; netWork() is called when the network panel is
     * tapped while still offline.
     */
    public interface LoadDataListener {
        void load();

        void netWork();
    }
}
