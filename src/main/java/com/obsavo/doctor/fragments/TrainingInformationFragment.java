/*
 * Shows training videos in a list that cannot be pulled to refresh, under the title "培训视频" and a
 * header inflated from common_training_information_top. initView also sets the icon and message
 * that load_data_view displays. loadDataCallBack sends operationType "queryTrainVedio" with a
 * paras list holding one empty map, through TrainingInformationService. It always passes a list to
 * baseAction.update, and the list is empty unless the status is 200. Tapping a row opens
 * TrainVedioDetailsActivity with the video's URL.
 */
package com.obsavo.doctor.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseListFragment;
import com.tortenor.applibrary.base.BaseViewHolder;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.pullrefresh.library.PullToRefreshBase;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.TrainVedioDetailsActivity;
import com.obsavo.doctor.entitys.TrainVedioEntity;
import com.obsavo.doctor.holders.TrainingInformationHolder;
import com.obsavo.doctor.service.TrainingInformationService;
import com.obsavo.doctor.service.impl.TrainingInformationServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 培训视频
 *
 */
public class TrainingInformationFragment extends BaseListFragment<TrainVedioEntity> {
    /**
     * Bound by ViewInject and given its text in initView after super.initView has run.
     */
    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;
    private TrainingInformationService trainingInformationService = new TrainingInformationServiceImpl();


    @Override
    public void initView(View view) {
        super.initView(view);
        tvTitle.setText("培训视频");
        // Sets the icon and message that load_data_view shows in its error state.
        load_data_view.setLoadDataErrorInfo(R.mipmap.icon_no_development, "功能开发中，敬请期待。");
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        // DISABLED turns off pull-to-refresh for this list.
        return DISABLED;
    }

    @Override
    public void itemClick(Object o, int position) {
        // The item is cast to TrainVedioEntity, and its HTTP URL is passed as "url" to the details
        // screen, which is opened with request code 1.
        TrainVedioEntity trainVedioEntity = (TrainVedioEntity) o;
        getOperation().addParameter("url", trainVedioEntity.getHttpUrl());
        getOperation().forward(TrainVedioDetailsActivity.class, 1);
    }

    @Override
    public List doHandelData(Object object) {
        // Passes the data through unchanged as a raw List.
        return (List) object;
    }

    @Override
    public void loadDataCallBack() {
        Map<String, Object> _map = DDXLApplication.getHttpComment();
        _map.put("operationType", "queryTrainVedio");
        _map.put("paras", lisData());
        ExtJsonForm extJsonForm = trainingInformationService.queryTrainVedio(getActivity(), _map);
        // Starting with an empty list means update gets an empty list rather than null when the
        // request fails.
        List<TrainVedioEntity> list = new ArrayList<>();
        if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
            list.addAll(ParseJson.parseJsonArray(extJsonForm.getResultData(), TrainVedioEntity.class));
        }
        baseAction.update(list);

    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new TrainingInformationHolder(getActivity());
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_training_information;
    }

    /**
     * The video query takes no filters, only one empty map.
     */
    private List<Map<String, Object>> lisData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        list.add(map);
        return list;
    }

    @Override
    public View getHeaderView() {
        // Inflated without a parent, so the list's base class decides how to attach it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_training_information_top, null);
        return view;
    }
}
