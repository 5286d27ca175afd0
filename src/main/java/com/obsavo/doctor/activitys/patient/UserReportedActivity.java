/*
 * Shows a pull-to-refresh list of reports fetched through ApiManager, opens a detail screen for a
 * tapped item, and offers to clear the whole list from a bottom sheet. initView registers on the
 * EventBus and wires the list, the adapter and the refresh frame, and business() then calls
 * autoRefresh. updateData, which also runs on a matching bus event, waits one second before it
 * requests the report list. When the reply arrives the items are shown, the unread count is reset
 * to zero and an event is posted. The menu item opens the bottom sheet, and its delete button
 * empties the adapter only after the server confirms the clear.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.tortenor.applibrary.base.BasePtrActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.tortenor.applibrary.view.adapter.ItemAdapter;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.report.ReportListAdapter;
import com.obsavo.doctor.net.ApiManager;
import com.obsavo.doctor.response.ReportsListBean;
import com.obsavo.doctor.utils.AppUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserReportedActivity extends BasePtrActivity implements ReportListAdapter.OnItemClickListener {
    /**
     * Holds the report items. It is refilled by showReports and emptied in place by
     * onClearSuccess.
     */
    private DataAdapter<ReportsListBean.ItemsBean> adapter;
    /**
     * Created on the first showBottomSheet call and reused by every later call.
     */
    private BottomSheetDialog bottomSheetDialog;

    public static void start(Activity context){
        Intent intent=new Intent();
        intent.setClass(context, UserReportedActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_user_reported;
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; without this registration onEvent would never
        // receive bus messages.
        EventBus.getDefault().register(this);
        setActionBar(true);
        setTitle(getString(R.string.user_report_title));
        hideView=findViewById(R.id.empty_view);
        listView = (ListView) findViewById(R.id.rotate_header_list_view);
        adapter = new DataAdapter<ReportsListBean.ItemsBean>();
        // Passes createAdapter as a method reference, and each ReportListAdapter that method
        // returns has this activity as its click listener.
        adapter=new DataAdapter<ReportsListBean.ItemsBean>(this::createAdapter);
        listView.setAdapter(adapter);
        ptrClassicFrameLayout=(PtrClassicFrameLayout)findViewById(R.id.rotate_header_list_view_frame);
        setRefresh();
    }

    final ItemAdapter createAdapter() {
        ReportListAdapter adapter= new ReportListAdapter(this);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.answer_detail_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only this item opens the clear sheet; every item is still passed on to the superclass
        // handler.
        if(item.getItemId()==R.id.answer_detail_menu){
            showBottomSheet();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void business(Context context) {
        autoRefresh();
    }

    @Override
    protected void getDefaultConfig() {

    }

    @Override
    protected void updateData() {
        // The one-second delay is posted on the refresh frame's view, so finishRefresh runs on the
        // main thread afterwards.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, 1000);
    }

    /**
     * The network request is only started here. refreshComplete runs right after it, before the
     * reply arrives, so the list is filled later in showReports.
     */
    final void finishRefresh() {
        loadReports();
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    protected void moreData() {

    }

    private void loadReports() {
        // newSubscriber wraps showReports as the success handler, which receives the
        // ReportsListBean returned by the server.
        ApiManager.getInstance().getReportList().subscribe(newSubscriber(this::showReports));
    }

    private void showReports(ReportsListBean reportsListBeen) {
        setListData(adapter,false,reportsListBeen.getItems());
        // After each successful load the stored unread count is set to 0, and an event with type
        // 200, subtype 202 and value 0 is posted for other subscribers.
        AppUtils.getInstance().setUnreadCount(this,0);
        EventBus.getDefault().post(new EventMessage(200,202,0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // Only type 340 with subtype 341 reloads the list; other messages are ignored.
        // ThreadMode.MAIN delivers the event on the UI thread.
        if (eventMessage.getType() == 340 && eventMessage.getSubType() == 341) {
            updateData();
        }
    }

    @Override
    public void onItemClick(ReportsListBean.ItemsBean data, int position) {
        // Passes the id of the item's doctor-patient record, not an id taken from the report item
        // itself.
        ReportedInfoActivity.start(this,data.getDoctorPatient().getId());
    }

    public void showBottomSheet() {
        // On first use the dialog is created and the method calls itself once, which takes the
        // else branch to inflate the layout and show it. Each later call inflates a fresh layout
        // and attaches new button listeners to it.
        if(bottomSheetDialog==null){
            bottomSheetDialog=new BottomSheetDialog(this);
            showBottomSheet();
        }else{
            View viewBottomDialog=getLayoutInflater().inflate(R.layout.user_report_clean,null);
            viewBottomDialog.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) { onDeleteClick(v); }
            });
            viewBottomDialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                  onCancelClick(v);
                }
            });
            bottomSheetDialog.setContentView(viewBottomDialog);
            bottomSheetDialog.show();
        }
    }

    final void onDeleteClick(View view) {
        bottomSheetDialog.dismiss();
        clearReports();
    }

    private void onCancelClick(View view) {
        bottomSheetDialog.dismiss();
    }

    private void clearReports() {
        // The local list is emptied only in onClearSuccess, after the server call succeeds.
        ApiManager.getInstance().clearReportList().subscribe(newSubscriber(this::onClearSuccess));
    }

    private void onClearSuccess(Boolean aBoolean) {
        showToastMsg(getString(R.string.user_report_clear_success));
        // getList() is cleared in place, and notifyDataSetChanged redraws the now empty ListView.
        adapter.getList().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity and from
        // keeping a reference to this instance.
        EventBus.getDefault().unregister(this);
    }
}
