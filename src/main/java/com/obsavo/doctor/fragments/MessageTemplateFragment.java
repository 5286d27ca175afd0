/*
 * Lists message templates from ApiClient.getTemplateList(2), loaded when business runs, with rows
 * built by TemplateHolder2. Tapping a row opens MessageDetailsActivity with that template's label
 * name and label id, and 2001.
 */
package com.obsavo.doctor.fragments;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortenor.applibrary.base.BasePtrFragment;
import com.tortenor.applibrary.view.adapter.HolderAdapter;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.patient.MessageDetailsActivity;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.holders.TemplateHolder2;
import com.obsavo.doctor.response.MessageTemplateListBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageTemplateFragment extends BasePtrFragment {
    public static MessageTemplateFragment newInstance() {
        return new MessageTemplateFragment();
    }

    private HolderAdapter<MessageTemplateListBean.ItemsBean> adapter;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_message_template;
    }

    @Override
    public void initView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.message_template_list_view);
        hideView = rootView.findViewById(R.id.empty_view);
        adapter = new HolderAdapter<>();
        adapter.setHolder(this, TemplateHolder2.class);
        listView.setAdapter(adapter);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.rotate_header_list_view_frame);
        // The click position is used directly as the adapter index.
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            MessageDetailsActivity.start(getActivity(), adapter.getItem(position).getLabelName(), adapter.getItem(position).getLabelId(), 2001);
        });
    }

    @Override
    public void business(Context context) {
        loadTemplates();
    }

    @Override
    protected void updateData() {

    }

    @Override
    protected void moreData() {

    }


    public void loadTemplates() {
        // newSubscriber wraps showTemplates as the handler for the result.
        ApiClient.getInstance().getTemplateList(2).subscribe(newSubscriber(this::showTemplates));
    }

    final void showTemplates(MessageTemplateListBean data) {
        // A null or empty item list leaves the adapter unchanged; otherwise the items go to
        // setListData with false.
        if (data.getItems() != null && data.getItems().size() > 0) {
            setListData(adapter, false, data.getItems());
        }
    }

}
