/*
 * Loads the user's scheduled dates from the server into a deletable list, removes an entry through
 * the adapter's delete callback, and opens screens to add or edit entries. initView registers with
 * EventBus, wires the adapter and list, and sets one TaskListener on schedulingAction. That
 * listener branches on getAction() to handle either the query reply or the delete reply. listTime
 * mirrors the dates of the loaded entries and is passed to CalendarActivity as dates that cannot
 * be picked again. A REFRESHSCHEDULINGLIST event clears the list and queries again, and the
 * EventBus registration is undone in onDestroy.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.tortenor.applibrary.view.custom.LoadDataEemptyView;
import com.tortenor.applibrary.view.deletelistview.ScrollListviewDelete;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.SchedulingAction;
import com.obsavo.doctor.adapters.MySchedulingAdapter;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.entitys.SchedulingEntity;
import com.obsavo.doctor.interfaces.SchedulingListener;
import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySchedulingActivity extends BaseActivity implements View.OnClickListener, SchedulingListener,
        LoadDataEemptyView.LoadDataListener {
    // 返回按钮
    @ViewInject(id = R.id.btnBack, click = "onClick")
    private ImageView btnBack;
    // 增加排班按钮
    @ViewInject(id = R.id.btnAddDate, click = "onClick")
    private TextView btnAddDate;
    // 标题
    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;
    // 我的排班数据绑定
    @ViewInject(id = R.id.deleteList)
    private ScrollListviewDelete deleteList;
    // 无数据视图
    @ViewInject(id = R.id.load_data_view)
    private LoadDataEemptyView load_data_view;

    private MySchedulingAdapter mySchedulingAdapter;
    private SchedulingAction schedulingAction;
    /**
     * Dates of the loaded entries, filled in the same order as the list given to the adapter. The
     * delete handler relies on the adapter keeping that order so one index serves both.
     */
    private ArrayList<String> listTime = new ArrayList<String>();
    /**
     * Position of the entry whose delete request is pending; set in deleteItemListener and read
     * when the delete reply arrives.
     */
    private int selectPosition = -1;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_scheduling;
    }

    @Override
    public void initView() {
        // Registration is paired with unregister in onDestroy; while registered, posted events
        // reach onEvent below.
        EventBus.getDefault().register(this);

        tvTitle.setText("我的排班");
        btnBack.setVisibility(View.VISIBLE);
        mySchedulingAdapter = new MySchedulingAdapter(this);
        deleteList.setAdapter(mySchedulingAdapter);
        mySchedulingAdapter.setOnSchedulingListener(MySchedulingActivity.this);
        load_data_view.setOnLoadDataListener(this);
        load_data_view.setLoadDataErrorInfo("暂无排班");

        deleteList.setOnItemClickListener(new ScrollListviewDelete.ItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                // Sends the tapped entry whole as a Serializable along with its date string. Type
                // 2 marks a single existing entry, unlike the list of new dates CalendarActivity
                // sends with type 1.
                bundle.putSerializable("scheduling", (Serializable) mySchedulingAdapter.getListData().get(position));
                bundle.putString("time",
                        ((SchedulingEntity) mySchedulingAdapter.getListData().get(position)).getDatestr());

                getOperation().addBundle(bundle);
                getOperation().forward(SchedulingManagementActivity.class, 1);
            }

        });

        schedulingAction = new SchedulingAction(this);
        // One listener serves both requests, so onPostExecute checks getAction() to see which one
        // finished and reads its reply from getData().
        schedulingAction.setTaskListener(new TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                ExtJsonForm extJsonForm = (ExtJsonForm) schedulingAction.getData();

                if (schedulingAction.getAction().equals("queryMySchedule")) { // 查询我的排班
                    // Only status 200 replaces listTime and the adapter data; on any other reply
                    // the old data stays and the empty-view check below still runs.
                    if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
                        listTime.clear();
                        List<SchedulingEntity> list = ParseJson.parseJsonArray(extJsonForm.getResultData(),
                                SchedulingEntity.class);
                        for (int i = 0; i < list.size(); i++) {
                            listTime.add(list.get(i).getDatestr());
                        }
                        mySchedulingAdapter.setList(list);
                    }
                    // Hides the empty view when entries exist, otherwise shows it in its error
                    // state with the "暂无排班" text set above.
                    if (mySchedulingAdapter.getCount() > 0) {
                        load_data_view.setVisibility(View.GONE);
                    } else {
                        load_data_view.loadDataError();
                        load_data_view.setVisibility(View.VISIBLE);
                    }

                } else if (schedulingAction.getAction().equals("deleteMyScheduleDate")) { // 删除某天排班
                    if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
                        // Removes the same position from the adapter and listTime so they stay
                        // paired; selectPosition must have been set by deleteItemListener before
                        // the request.
                        mySchedulingAdapter.removeItem(selectPosition);
                        listTime.remove(selectPosition);

                        CustomToast.showToast(extJsonForm.getMsg());
                        if (mySchedulingAdapter.getCount() > 0) {
                            load_data_view.setVisibility(View.GONE);
                        } else {
                            load_data_view.loadDataError();
                            load_data_view.setVisibility(View.VISIBLE);
                        }
                    } else if (extJsonForm != null && extJsonForm.getMsg() != null) {
                        CustomToast.showToast(extJsonForm.getMsg());
                    } else {
                        CustomToast.showToast("网络错误，请稍后再试！");
                    }
                    // Closes the progress dialog opened in deleteItemListener, whether the delete
                    // succeeded or failed.
                    stopProgressDialog();
                }
            }
        });
        // Puts the view into its loading state before the query; the reply handler then hides it
        // or switches it to the error state.
        load_data_view.loadData();
        schedulingAction.queryMySchedule(lisData()); // 向服务器请求我的排班数据
    }

    /**
     * 请求数据
     */
    private List<Map<String, Object>> lisData() {

        // The query sends a single empty parameter map, so the request carries no filters.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        list.add(map);
        return list;
    }

    /**
     * EventBus数据接受
     */
    public void onEvent(Object obj) {
        // Events are compared as strings. On the refresh constant, the adapter is emptied and the
        // view returns to loading before the same query as initView is sent again.
        if (((String) obj).equals(ConfigData.REFRESHSCHEDULINGLIST)) {
            mySchedulingAdapter.clear();
            load_data_view.setVisibility(View.VISIBLE);
            load_data_view.loadData();
            schedulingAction.queryMySchedule(lisData()); // 向服务器请求我的排班数据
        }
    }

    @Override
    public void business(Context context) {

    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnAddDate:
                bundle = new Bundle();
                // Current dates go to CalendarActivity under "times", where they are painted gray
                // and cannot be picked again.
                bundle.putStringArrayList("times", listTime);

                getOperation().addBundle(bundle);
                getOperation().forward(CalendarActivity.class, 1);
                break;
        }

    }

    @Override
    public void deleteItemListener(SchedulingEntity schedulingEntity, int position) {
        // Saved before the request so the reply handler knows which row to remove.
        selectPosition = position;
        startProgressDialog();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        // The server identifies the entry to delete by its date string under the key "date".
        map.put("date", schedulingEntity.getDatestr());
        list.add(map);
        schedulingAction.deleteMyScheduleDate(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void netWork() {
    }

    @Override
    public void load() {
    }
}
