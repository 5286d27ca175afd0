/*
 * Shows one day's grid of bookable time slots and keeps the chosen times in step with the rest of
 * the scheduling screen. On first display refreshList builds the slot rows from the shared
 * template, creates the adapter and posts a request for that day's agenda; applyDetails then
 * records the returned times in selectedTimes, ticks matching slots and broadcasts the selection.
 * Over EventBus the fragment receives the service switch (350/351) and the times chosen for each
 * day (350/353), rebuilding the rows each time, and sends its own changes as 350/352 whenever a
 * slot is toggled.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tortenor.applibrary.event.EventMessage;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.scheduling.timetable.SchedulingTabFragment;
import com.obsavo.doctor.activitys.scheduling.timetable.TimetableAdapter;
import com.obsavo.doctor.api.ScheduleService;
import com.obsavo.doctor.request.TimeTabItem;
import com.obsavo.doctor.response.ADetailsBean;
import com.obsavo.doctor.response.ScheduBean;
import com.obsavo.doctor.response.ServiceAllBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import com.obsavo.doctor.utils.TimeSlotUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimetableFragment extends SchedulingTabFragment implements TimetableAdapter.OnTimeCheckedListener {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_timetable;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime, even before the list exists; the handlers therefore check adapter for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the base class swap in the timetable layout, which contentView must hold before
        // refreshList looks up the list.
        onCurrent();
    }

    /**
     * Set false after the first load, so later scrolls or refreshes reuse the list and do not
     * request the agenda again.
     */
    private boolean needLoad = true;
    @Override
    public void onCurrentScrolled() {
        super.onCurrentScrolled();
        refreshList();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    private TimetableAdapter adapter;
    private ListView listView;
    /**
     * Slot rows from TimeSlotUtils, each row a list of ScheduBean; every rebuild replaces them
     * with fresh beans, so check marks are reset and must be reapplied.
     */
    private List<List<ScheduBean>> scheduleRows = new ArrayList<>();
    private void refreshList() {
        if(needLoad){

            listView = (ListView) contentView.findViewById(R.id.listview);
            adapter = new TimetableAdapter(getActivity(), tabPosition);
            adapter.setListener(this);
            listView.setAdapter(adapter);

            if(scheduleRows == null )
                scheduleRows = new ArrayList<>();
            scheduleRows.clear();
            scheduleRows.addAll(
                    TimeSlotUtils.generateSlots(
                            SingletonInfoUtils.getInstance().getTemplate().getStart(),
                            SingletonInfoUtils.getInstance().getTemplate().getEnd(),
                            SingletonInfoUtils.getInstance().getTemplate().getInterval())
            );
            // The agenda request is posted rather than run here; requestSchedule relies on the
            // adapter created just above.
            postRequestSchedule();
            needLoad = false;
        }
    }

    public void postRequestSchedule() {
        getHandler().post(() -> requestSchedule());
    }

    final void requestSchedule() {
        adapter.setData(scheduleRows);
        adapter.notifyDataSetChanged();

        // Each case passes its own number, so this requests the agenda for the tab's day and week
        // offset; a dayOfWeek outside 0 to 6 sends nothing.
        switch (getTab().dayOfWeek) {
            case 0:
                ScheduleService.getInstance().getAgenda(0,getWeekOffset()).subscribe(
                        newSubscriber(this::applyDetails)
                );
                break;
            case 1:
                ScheduleService.getInstance().getAgenda(1,getWeekOffset()).subscribe(
                        newSubscriber(this::applyDetails)
                );
                break;
            case 2:
                ScheduleService.getInstance().getAgenda(2,getWeekOffset()).subscribe(
                        newSubscriber(this::applyDetails)
                );
                break;
            case 3:
                ScheduleService.getInstance().getAgenda(3,getWeekOffset()).subscribe(
                        newSubscriber(this::applyDetails)
                );
                break;
            case 4:
                ScheduleService.getInstance().getAgenda(4,getWeekOffset()).subscribe(
                        newSubscriber(this::applyDetails)
                );
                break;
            case 5:
                ScheduleService.getInstance().getAgenda(5,getWeekOffset()).subscribe(
                        newSubscriber(this::applyDetails)
                );
                break;
            case 6:
                ScheduleService.getInstance().getAgenda(6,getWeekOffset()).subscribe(
                        newSubscriber(this::applyDetails)
                );
                break;
        }
    }

    @Override
    protected void updateData() {

    }

    @Override
    protected void moreData() {

    }

    @Override
    public void business(Context mContext) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if(event.getType() == 350 && event.getSubCode() == 353){
            //服务时段返回消息
            List<TimeTabItem> allTimes = (List<TimeTabItem>) event.getData();
            for(TimeTabItem timeTabItem : allTimes){
                //根据星期展示相应的已选列表
                if(timeTabItem.getDayOfWeek() == getTab().dayOfWeek){
                    // With the service on, rows are rebuilt and ticked from the event's times and
                    // selectedTimes is refilled with them; otherwise only the times are kept, for
                    // use when the switch event turns the service on.
                    if(serviceSwitch == 1){
                        scheduleRows.clear();
                        scheduleRows.addAll(
                                TimeSlotUtils.generateSlots(
                                        SingletonInfoUtils.getInstance().getTemplate().getStart(),
                                        SingletonInfoUtils.getInstance().getTemplate().getEnd(),
                                        SingletonInfoUtils.getInstance().getTemplate().getInterval()
                                )
                        );
                        for(String time : timeTabItem.getItems()){
                            for(List<ScheduBean> scheduBeans : scheduleRows){
                                for(ScheduBean scheduBean : scheduBeans){
                                    if(scheduBean.getTime().equals(time)){
                                        scheduBean.setCheck(true);
                                    }
                                }
                            }
                        }
                        selectedTimes.clear();
                        selectedTimes.addAll(timeTabItem.getItems());
                        if(adapter != null){
                            adapter.setData(scheduleRows);
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        // This keeps the event's list itself, not a copy, so later toggles in
                        // postTimeChange add to and remove from that same list.
                        selectedTimes = timeTabItem.getItems();
                    }
                }
            }
        }else if(event.getType() == 350 && event.getSubCode() == 351){
            //服务开关返回消息
            serviceSwitch = ((ServiceAllBean)event.getData()).getSwitch();
            // Switch value 0 shows every slot unticked while keeping selectedTimes; any other
            // value rebuilds the rows and ticks the stored times.
            if(serviceSwitch == 0){
                //不可用
                scheduleRows.clear();
                scheduleRows.addAll(
                        TimeSlotUtils.generateSlots(
                                SingletonInfoUtils.getInstance().getTemplate().getStart(),
                                SingletonInfoUtils.getInstance().getTemplate().getEnd(),
                                SingletonInfoUtils.getInstance().getTemplate().getInterval()
                        )
                );
                if(adapter != null){
                    adapter.setData(scheduleRows);
                    adapter.notifyDataSetChanged();
                }
            }else{
                //可用
                scheduleRows.clear();
                scheduleRows.addAll(
                        TimeSlotUtils.generateSlots(
                                SingletonInfoUtils.getInstance().getTemplate().getStart(),
                                SingletonInfoUtils.getInstance().getTemplate().getEnd(),
                                SingletonInfoUtils.getInstance().getTemplate().getInterval()
                        )
                );
                for(String time : selectedTimes){
                    for(List<ScheduBean> scheduBeans : scheduleRows){
                        for(ScheduBean scheduBean : scheduBeans){
                            if(scheduBean.getTime().equals(time)){
                                scheduBean.setCheck(true);
                            }
                        }
                    }
                }
                if(adapter != null){
                    adapter.setData(scheduleRows);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Runs when the agenda request succeeds. Times from every detail are appended to selectedTimes
     * and matching slots ticked; the adapter is updated and the selection posted even when there
     * are no details.
     */
    private void applyDetails(ADetailsBean details) {
        //如果已选时间不为空，直接选中
        if(details.getAgendaDetails() != null){
            // Ticking is skipped only when tabPosition and serviceSwitch are both 0, e.g.
            // tabPosition 1 with the switch at 0 still ticks; selectedTimes is rescanned for each
            // detail, so earlier times are ticked again.
            for(ADetailsBean.AgendaDetailsBean agendaDetailsBean : details.getAgendaDetails()){
                //已选时间存储
                addTimes(agendaDetailsBean.getItems());
                //判断可用

                if(tabPosition != 0 || serviceSwitch !=0){
                    //可用的时候可以操作
                    for(String time : selectedTimes){
                        for(List<ScheduBean> scheduBeans : scheduleRows){
                            for(ScheduBean scheduBean : scheduBeans){
                                if(scheduBean.getTime().equals(time)){
                                    scheduBean.setCheck(true);
                                }
                            }
                        }
                    }
                }
            }
        }
        adapter.setData(scheduleRows);
        adapter.notifyDataSetChanged();
        postSelection();
    }

    private List<String> selectedTimes = new ArrayList<>();
    /**
     * Keeps only the first five characters of each time, e.g. "09:30:00" is stored as "09:30"; an
     * item shorter than five characters makes substring throw. Times are appended without removing
     * duplicates.
     */
    private void addTimes(List<String> times){
        for(String time : times){
            selectedTimes.add(time.substring(0,5));
        }
    }

    @Override
    public void onTimeChecked(String time, Boolean ischeck) {
        // Every case forwards its own number, so this is postTimeChange with the tab's day; other
        // day values post nothing.
        switch (getTab().dayOfWeek) {
            case 0:
                postTimeChange(0,time,ischeck);
                break;
            case 1:
                postTimeChange(1,time,ischeck);
                break;
            case 2:
                postTimeChange(2,time,ischeck);
                break;
            case 3:
                postTimeChange(3,time,ischeck);
                break;
            case 4:
                postTimeChange(4,time,ischeck);
                break;
            case 5:
                postTimeChange(5,time,ischeck);
                break;
            case 6:
                postTimeChange(6,time,ischeck);
                break;
        }
    }

    /**
     * Adds or removes the toggled time, then posts the whole selectedTimes list, not a copy, as
     * event 350/352. remove drops only the first equal entry, and a null ischeck would fail when
     * unboxed.
     */
    private void postTimeChange(int day,String time, Boolean ischeck) {
        TimeTabItem timeTabItem = new TimeTabItem();
        if(ischeck){
            selectedTimes.add(time);
        }else{
            selectedTimes.remove(time);
        }
        timeTabItem.setDayOfWeek(day);
        timeTabItem.setItems(selectedTimes);
        EventMessage message = new EventMessage(350, 352, timeTabItem);
        EventBus.getDefault().post(message);
    }

    /**
     * Announces the current selection for this tab's day with the same 350/352 message as a
     * toggle, after the agenda has been applied.
     */
    private void postSelection(){
        TimeTabItem timeTabItem = new TimeTabItem();
        timeTabItem.setDayOfWeek(getTab().dayOfWeek);
        timeTabItem.setItems(selectedTimes);
        EventMessage message = new EventMessage(350, 352, timeTabItem);
        EventBus.getDefault().post(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
