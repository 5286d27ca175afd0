/*
 * Shows the doctor's tag groups from the server and lets the user manage them. Tapping a row opens
 * TagDetailActivity for that group, the menu's add item opens it empty, and a long press offers to
 * delete any group except the one with label id 0, which is never listed. Every load replaces the
 * adapter contents and toggles the empty view. The list reloads after a successful delete, and
 * also when an EventBus message with code 400 and type 401 or 407 arrives.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiManager;
import com.obsavo.doctor.holders.LabelViewHolder;
import com.obsavo.doctor.response.TagGroupBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标签选择
 */

public class LabelSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{

    //标签列表
    @BindView(R.id.label_list)
    ListView labelList;

    @BindView(R.id.empty_view)
    View mEmptyContainer;
    /**
     * Backs the list. The click and long-click positions index straight into adapter.getData(), so
     * its order must match what the ListView shows.
     */
    private DataAdapter<TagGroupBean> adapter;

    public static void start(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity,LabelSelectActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the bus holds no reference
        // to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_label_select;
    }

    @Override
    public void initView() {
        setActionBar(true);
        adapter=new DataAdapter<>();
        // Each row is rendered by LabelViewHolder.
        adapter.setHolder(this, LabelViewHolder.class);
        labelList.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_add_label,menu);
        return true;
    }

    @Override
    public void business(Context context) {
        labelList.setOnItemClickListener(this);
        labelList.setOnItemLongClickListener(this);
        // Listeners are attached before the first load, so rows can be tapped as soon as data
        // arrives.
        loadTags();
    }

    private void loadTags() {
        startProgressDialog(getString(R.string.common_tips_get_data));
        // The tag groups from this request are handed to onTagsLoaded through newSubscriber.
        // onTagsLoaded closes the progress dialog opened above.
        ApiManager.getInstance().getTagList().subscribe(newSubscriber(this::onTagsLoaded));
    }

    private void onTagsLoaded(List<TagGroupBean> tagGroups){
        stopProgressDialog();
        // Finds the first group whose label id is 0 and removes it after the loop ends. For
        // example, ids [0, 5, 7] give pos 0 and leave [5, 7]. Only the first match is removed.
        int pos = -1;
        for (TagGroupBean bean : tagGroups) {
            if(bean.getLabelId()==0){
                pos = tagGroups.indexOf(bean);
                break;
            }
        }
        if(pos != -1){
            tagGroups.remove(pos);
        }

        // Clearing before adding makes every reload a full replacement, so repeated loads never
        // duplicate rows.
        adapter.getData().clear();
        adapter.getData().addAll(tagGroups);
        adapter.notifyDataSetChanged();

        // The empty view depends on the filtered list. A response holding only the id-0 group
        // therefore still shows it.
        mEmptyContainer.setVisibility(tagGroups.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void deleteTag(int groupId){
        startProgressDialog(getString(R.string.common_tips_delete_data));
        // The analytics event is recorded before the request, whatever its outcome.
        MobclickAgent.onEvent(AppContext.getContext(),"B_delete_tag");
        ApiManager.getInstance().deleteTag(groupId).subscribe(newSubscriber(this::onDeleteResult));
    }

    private void onDeleteResult(Boolean result){
        stopProgressDialog();
        // A null or false result leaves the list unchanged and posts nothing.
        if(result != null && result){
            // This activity is itself subscribed, so the 400/401 message also reaches onEvent here
            // and starts another load, besides the direct call below.
            EventBus.getDefault().post(new EventMessage(400,401));
            loadTags();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_add_label:
                MobclickAgent.onEvent(AppContext.getContext(),"B_newBuild");
                TagDetailActivity.start(this);
                break;
        }
        // Item ids other than the add action go straight to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        TagGroupBean bean = adapter.getData().get(position);
        // The group with label id 0 gets no dialog. True is still returned, so the long press is
        // consumed and no item click follows it.
        if(bean.getLabelId() != 0){
            new DialogBuilder(this)
                    .title(getString(R.string.tag_select_delete_dialog_title))
                    .content(getString(R.string.tag_select_delete_dialog_content))
                    .onPositive((dialog, which) -> onDeleteConfirm(position, dialog, which))
                    .onNegative(null)
                    .show();
        }
        return true;
    }

    final void onDeleteConfirm(int position, MaterialDialog dialog, DialogAction which) {
        // The position was captured when the dialog opened, and it is looked up again in the
        // adapter's current data at confirm time.
        deleteTag(adapter.getData().get(position).getLabelId());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TagGroupBean tagGroup = adapter.getData().get(i);
        TagDetailActivity.startWithGroup(this,tagGroup);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message){
        // Both 400/401 and 400/407 cause a full reload, and other messages are ignored. MAIN
        // thread mode keeps the adapter updates on the UI thread.
        if(message.getCode()==401 && message.getType()==400){
            loadTags();
        }else if(message.getCode()==407 && message.getType()==400){
            loadTags();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
