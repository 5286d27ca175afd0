package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiManager;
import com.obsavo.doctor.request.patientManage.EditTagRequest;
import com.obsavo.doctor.response.TagGroupBean;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建标签分组或修改分组名；保存后以 "request_tag_bean" 返回分组，并通知分组列表重新载入（400/401）。
 */
public class EditLabelNameActivity extends BaseActivity {
    private EditText nameEdit;
    private TagGroupBean group;

    public static void startEdit(Activity activity, TagGroupBean group, int requestCode) {
        Intent intent = new Intent(activity, EditLabelNameActivity.class);
        intent.putExtra("tag_bean", group);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startAdd(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EditLabelNameActivity.class), requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_edit_label_name;
    }

    @Override
    public void initView() {
        group = getIntent().getParcelableExtra("tag_bean");
        setTitle(getString(group == null ? R.string.tag_name_add_title : R.string.tag_name_edit_title));
        setActionBar(true);
        nameEdit = (EditText) findViewById(R.id.tag_name_edit);
        if (group != null) {
            nameEdit.setText(group.getLabelName());
            nameEdit.setSelection(nameEdit.getText().length());
        }
    }

    @Override
    public void business(Context context) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, getString(R.string.tag_name_empty));
            return;
        }
        EditTagRequest request = new EditTagRequest();
        request.setLabelName(name);
        startProgressDialog(getString(R.string.common_tips_upload_data));
        if (group == null) {
            ApiManager.getInstance().addTag(request).subscribe(newSubscriber(this::onSaved));
        } else {
            ApiManager.getInstance().editTag(group.getLabelId(), request).subscribe(newSubscriber(this::onSaved));
        }
    }

    private void onSaved(TagGroupBean saved) {
        stopProgressDialog();
        EventBus.getDefault().post(new EventMessage(400, 401));
        Intent data = new Intent();
        data.putExtra("request_tag_bean", saved);
        setResult(RESULT_OK, data);
        finish();
    }
}
