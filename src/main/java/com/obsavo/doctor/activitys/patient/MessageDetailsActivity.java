/*
 * Shows a list of message templates for the entry id passed in the "id" extra, with "2" as a fixed
 * first request argument, and titles the screen with the "title" extra. Tapping a template returns
 * it to the caller under the extra "title" and closes the screen. The pull-to-refresh hooks
 * updateData and moreData do nothing.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortenor.applibrary.base.BasePtrActivity;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.holders.MessageTemplateViewHolder;
import com.obsavo.doctor.response.MessageTemplateBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;


public class MessageDetailsActivity extends BasePtrActivity{
    private DataAdapter<MessageTemplateBean.ItemsBean> adapter;

    /**
     * Started for a result, so the caller gets the chosen template back in onActivityResult with
     * this requestCode.
     */
    public static void start(Activity context,String title,int entryId, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, MessageDetailsActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("id", entryId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_message_details;
    }

    @Override
    public void initView() {
        setActionBar(true);
        setTitle(getIntent().getStringExtra("title"));
        // listView, hideView and ptrClassicFrameLayout are inherited fields, assigned here with
        // findViewById instead of annotations.
        listView=(ListView)findViewById(R.id.message_template_list_view);
        hideView=findViewById(R.id.empty_view);
        adapter=new DataAdapter<>();
        adapter.setHolder(this, MessageTemplateViewHolder.class);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::onTemplateClick);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_view_frame);
    }

    private void onTemplateClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The "title" extra holds the tapped adapter item, not the title string passed in on
        // start.
        intent.putExtra("title", adapter.getItem(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void business(Context mContext) {
        loadTemplates();
    }


    @Override
    protected void updateData() {

    }

    @Override
    protected void moreData() {

    }

    public void loadTemplates() {
        ApiClient.getInstance().getMessageTemplates("2",getIntent().getIntExtra("id",0)).subscribe(newSubscriber(this::onTemplatesLoaded));
    }

    final void onTemplatesLoaded(MessageTemplateBean result) {
        // When items are null or empty, setListData is not called and the list keeps whatever it
        // already showed.
        if(result.getItems() != null && result.getItems().size() > 0){
            setListData(adapter,false,result.getItems());
        }
    }
}
