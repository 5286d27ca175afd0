/*
 * Row binder for the patient report list, built on the library's ItemAdapter. createView inflates
 * one row and keeps its views in fields. bindData fills those views with name, sex and age, phone
 * and a formatted creation time, and wires a row click to the optional listener with the item and
 * position.
 */
package com.obsavo.doctor.adapter.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.ReportsListBean;
import com.tortenor.applibrary.utils.DateUtils;
import com.tortenor.applibrary.view.adapter.ItemAdapter;

/**
 * 患者报到列表的一行：姓名、性别年龄、手机、报到时间；点击交给 OnItemClickListener。
 */
public class ReportListAdapter extends ItemAdapter<ReportsListBean.ItemsBean> {

    public interface OnItemClickListener {
        void onItemClick(ReportsListBean.ItemsBean data, int position);
    }

    private final Context context;
    private OnItemClickListener listener;
    /**
     * These view fields are set only by createView, and bindData writes into whichever row
     * createView last built on this instance. createView must therefore run before bindData.
     */
    private TextView name;
    private TextView info;
    private TextView phone;
    private TextView time;
    private View root;

    public ReportListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated with no parent, so layout_ attributes on the row's root element are not
        // applied.
        root = inflater.inflate(R.layout.item_user_report, null);
        name = (TextView) root.findViewById(R.id.report_name);
        info = (TextView) root.findViewById(R.id.report_info);
        phone = (TextView) root.findViewById(R.id.report_phone);
        time = (TextView) root.findViewById(R.id.report_time);
        return root;
    }

    @Override
    public void bindData(final int position, final ReportsListBean.ItemsBean data) {
        name.setText(data.getName());
        String sex = data.getGender() == 1 ? "男" : data.getGender() == 2 ? "女" : "";
        // Age is nullable here: null shows only the sex, otherwise e.g. gender 1 and age 8 give "男
        // 8岁".
        info.setText(data.getAge() == null ? sex : sex + "  " + data.getAge() + "岁");
        phone.setText(data.getPhone());
        time.setText(DateUtils.formatDate(data.getCreateTime()));
        // The item and position are captured at bind time and passed unchanged when the row is
        // tapped.
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(data, position);
            }
        });
    }
}
