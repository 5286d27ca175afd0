package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.holders.MessageTemplateViewHolder;
import com.obsavo.doctor.response.MessageTemplateBean;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.view.adapter.DataAdapter;

/**
 * 一个分类下的医学科普文章；点一篇以 "title"（MessageTemplateBean.ItemsBean）返回。
 */
public class DiseaseTemplatListActivity extends BaseActivity {
    private DataAdapter<MessageTemplateBean.ItemsBean> adapter;
    private View emptyView;

    /** 由 activity 自己 startActivityForResult，结果交回该 activity（模板页） */
    public static void start(Activity activity, int labelId, int requestCode, String labelName) {
        Intent intent = new Intent(activity, DiseaseTemplatListActivity.class);
        intent.putExtra("id", labelId);
        intent.putExtra("title", labelName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_disease_templat_list;
    }

    @Override
    public void initView() {
        setTitle(getIntent().getStringExtra("title"));
        setActionBar(true);
        ListView listView = (ListView) findViewById(R.id.disease_template_list);
        emptyView = findViewById(R.id.empty_view);
        adapter = new DataAdapter<>();
        adapter.setHolder(this, MessageTemplateViewHolder.class);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("title", adapter.getItem(position));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void business(Context context) {
        ApiClient.getInstance().getMessageTemplates("1", getIntent().getIntExtra("id", 0))
                .subscribe(newSubscriber(this::showArticles));
    }

    private void showArticles(MessageTemplateBean result) {
        adapter.getData().clear();
        if (result.getItems() != null) {
            adapter.getData().addAll(result.getItems());
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
