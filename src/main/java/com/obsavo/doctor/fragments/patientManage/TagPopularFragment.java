/*
 * Shows the server's tag groups as clickable chips in a wrapping flex layout and reports the
 * chosen tag name to whoever registered a listener. After the base fragment binds the views,
 * initView hides the title and business starts loading. A progress dialog stays up until addTags
 * receives the list; it then drops the group whose label matches the excluded name and adds one
 * TagItem per remaining label. Each chip's click goes through onTagClicked to clickListener, which
 * may be set at any time because it is read only when a click happens.
 */
package com.obsavo.doctor.fragments.patientManage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiManager;
import com.obsavo.doctor.response.TagGroupBean;
import com.obsavo.doctor.view.TagItem;

import java.util.List;

public class TagPopularFragment extends BaseFragment {

    @BindView(R.id.tags_all) FlexboxLayout mTagsContainer;
    @BindView(R.id.tags_all_title) TextView tagsAllTitle;
    /**
     * Optional; while it is null, chip clicks are ignored.
     */
    private OnTagClickListener clickListener;

    public static TagPopularFragment newInstance() {
        return new TagPopularFragment();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_all_tags;
    }

    @Override
    public void initView(View view) {
        tagsAllTitle.setVisibility(View.GONE);
    }

    @Override
    public void business(Context context) {
        loadTags();
    }

    private void loadTags() {
        startProgressDialog(getString(R.string.common_tips_get_data));
        // addTags is handed to the base class's newSubscriber as the result callback, and it is
        // also what closes the dialog opened above.
        ApiManager.getInstance().getTagGroups().subscribe(newSubscriber(this::addTags));
    }

    /**
     * This is a raw list, so each element is cast to TagGroupBean and any other element type
     * throws ClassCastException. Null or empty input adds no chips but still closes the dialog.
     */
    private void addTags(List response) {
        stopProgressDialog();

        if (response != null && response.size() > 0) {
            for (Object aResponse : response) {
                // the "all" group is not a selectable tag
                if (!"全部".equals(((TagGroupBean) aResponse).getLabelName())) {
                    addTag(((TagGroupBean) aResponse).getLabelName());
                }
            }
        }
    }

    /**
     * Null names are skipped. Duplicate names produce duplicate chips, since nothing checks what
     * the container already holds.
     */
    private void addTag(String info) {
        if (null != info) {
            TagItem tagView = new TagItem(getActivity());
            tagView.setText(info);
            tagView.setShowDelete(false);
            // The lambda captures info, so each chip reports its own label rather than the last
            // one added.
            tagView.setOnClickListener(view -> onTagClicked(info, view));
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            mTagsContainer.addView(tagView, layoutParams);
        }
    }

    final void onTagClicked(String tagName, android.view.View view) {
        if (clickListener != null)
            clickListener.onClick(tagName);
    }

    public void setClickListener(OnTagClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnTagClickListener {
        void onClick(String tagName);
    }
}
