/*
 * Lets the user pick up to three expertise tags from groups loaded from the server, and returns
 * them to the caller. business calls loadExpertises. showMarks inflates one titled section per
 * group into markView, and addExpertiseTags fills each section's FlexboxLayout with clickable
 * tags. Each click goes to toggleExpertise, which updates selectedExpertises and the tag's
 * colours. The save menu item returns the selection as a serializable "label" extra, or shows a
 * toast if nothing is chosen.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.TipUtils;
import com.tortenor.applibrary.utils.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.CommonApi;
import com.obsavo.doctor.response.club.ClubMarkBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LabelMarkSelectActivity extends BaseActivity {

    @BindView(R.id.mark_view)
    LinearLayout markView;

    /**
     * Current selection in click order; toggleExpertise keeps it at three entries or fewer,
     * matched by id.
     */
    List<ClubMarkBean.ItemsBean.ExpertisesBean> selectedExpertises = new ArrayList<>();

    public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, LabelMarkSelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_label_select_mark;
    }

    @Override
    public void initView() {
        setActionBar(true);
    }

    public void loadExpertises() {
        CommonApi.getInstance().getExpertises().subscribe(newSubscriber(this::showMarks));
    }

    final void showMarks(ClubMarkBean berBeanResult) {
        // A null response adds nothing; otherwise every group is appended to markView in server
        // order.
        if (berBeanResult != null && berBeanResult.getItems().size() > 0) {
            for (ClubMarkBean.ItemsBean itemsBean : berBeanResult.getItems()) {
                // Each group gets its own section inflated from common_select_mark, holding a
                // title and a flex layout for its tags.
                View mark_view = View.inflate(this, R.layout.common_select_mark, null);
                TextView title = (TextView) mark_view.findViewById(R.id.title);
                FlexboxLayout passionFlowLayout = (FlexboxLayout) mark_view.findViewById(R.id.passionFlowLayout);
                title.setText(itemsBean.getName());
                addExpertiseTags(itemsBean.getExpertises(), passionFlowLayout);
                markView.addView(mark_view);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_save) {
            // Saving with an empty selection keeps the screen open and shows a toast.
            if (selectedExpertises.size() > 0) {
                Intent intent = new Intent();
                // The ArrayList is Serializable, so the selected beans travel to the caller under
                // "label".
                intent.putExtra("label", (Serializable) selectedExpertises);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.showToast(this, "请选择擅长领域");
            }
        }
        // Returns true for every item, including ones other than save.
        return true;
    }

    private void addExpertiseTags(List<ClubMarkBean.ItemsBean.ExpertisesBean> expertises, FlexboxLayout passionFlowLayout) {
        if (expertises != null && expertises.size() > 0) {
            for (int i = 0; i < expertises.size(); i++) {
                ClubMarkBean.ItemsBean.ExpertisesBean expertisesBean = expertises.get(i);
                // Each tag is wrapped in its own LinearLayout; the click listener goes on the
                // inner TextView.
                LinearLayout textView_linear = (LinearLayout) View.inflate(getApplicationContext(), R.layout.common_mark_ll_textview, null);
                TextView textView = (TextView) textView_linear.findViewById(R.id.title);
                textView.setText(expertisesBean.getName());
                passionFlowLayout.addView(textView_linear);

                // The lambda captures this iteration's bean and view, so each tag toggles its own
                // expertise.
                textView.setOnClickListener(v -> toggleExpertise(expertisesBean, textView, v));
            }
        }
    }

    /**
     * Toggles one tag. With two selected, tapping a new tag adds it, turns it green and brings the
     * count to three. With three selected, tapping a selected tag removes it and restores the grey
     * style; tapping an unselected one only shows a tip.
     */
    final void toggleExpertise(ClubMarkBean.ItemsBean.ExpertisesBean expertisesBean, TextView textView, View view) {
        boolean allowAdd = true;
        // at most three expertises can be selected; a selected one is deselected on click
        if (selectedExpertises.size() < 3) {
            for (ClubMarkBean.ItemsBean.ExpertisesBean expertisesBeans : selectedExpertises) {
                if (expertisesBeans.getId() == expertisesBean.getId()) {
                    textView.setBackgroundResource(R.drawable.question_answer_psychologist_shape);
                    textView.setTextColor(getResources().getColor(R.color.gray_32));
                    // Removing during the for-each is allowed here only because the loop breaks
                    // right after, before the iterator moves on.
                    selectedExpertises.remove(expertisesBeans);
                    allowAdd = false;
                    break;
                }
            }
            if (allowAdd) {
                textView.setBackgroundResource(R.drawable.question_answer_psychologist_green_shape);
                textView.setTextColor(getResources().getColor(R.color.white));
                selectedExpertises.add(expertisesBean);
            }
        } else {
            for (ClubMarkBean.ItemsBean.ExpertisesBean expertisesBeans : selectedExpertises) {
                if (expertisesBeans.getId() == expertisesBean.getId()) {
                    textView.setBackgroundResource(R.drawable.question_answer_psychologist_shape);
                    textView.setTextColor(getResources().getColor(R.color.gray_32));
                    allowAdd = false;
                    selectedExpertises.remove(expertisesBeans);
                    break;
                }
            }
            if (allowAdd) {
                // At the limit an unselected tag is not added and its colours stay unchanged.
                TipUtils.showTip(getApplicationContext(), "最多选择三个分组");
            }
        }
    }

    @Override
    public void business(Context context) {
        loadExpertises();
    }
}
