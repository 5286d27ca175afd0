/*
 * Binds a training video entry to a card with a large cover image, a type badge, date, teacher,
 * title and introduction. initView caches the views, and fillData sizes the cover, picks the
 * badge, starts the image load and fills the texts. Unlike the other holders, createViewHolder
 * passes on this holder's own context rather than the application context.
 */
package com.obsavo.doctor.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortenor.applibrary.base.BaseViewHolder;
import com.tortenor.applibrary.utils.ImageLoaderUtils;
import com.tortenor.applibrary.utils.SystemEnv;
import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.TrainVedioEntity;

public class TrainingInformationHolder extends BaseViewHolder<TrainVedioEntity> {

    private ImageView ivBig, ivType;
    private TextView tvTime, tvTeacherName,tvTitle,tvContent;

    public TrainingInformationHolder(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder<TrainVedioEntity> createViewHolder() {
        return new TrainingInformationHolder(mContext);
    }

    @Override
    public int bindLayout() {
        return R.layout.common_training_information_item;
    }

    @Override
    public void initView(View view) {
        ivBig = (ImageView) findViewById(R.id.ivBig);
        ivType = (ImageView) findViewById(R.id.ivType);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvTeacherName = (TextView) findViewById(R.id.tvTeacherName);
        tvTitle= (TextView) findViewById(R.id.tvTitle);
        tvContent= (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void fillData(TrainVedioEntity rowData, int position) {
        if (rowData != null) {
            // The cover takes the full width and half the screen width as its height, so a
            // 1080-pixel-wide screen gives a 540-pixel-tall image. SystemEnv.SCREEN_WIDTH must be
            // set before rows are bound, or the height is 0.
            ivBig.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SystemEnv.SCREEN_WIDTH / 2));
            // Video type 2 gets the first badge icon; every other value, including 0, gets the
            // second.
            if (rowData.getVedioType() == 2) {
                ivType.setImageResource(R.mipmap.icon_video_type_1);
            } else {
                ivType.setImageResource(R.mipmap.icon_video_type_2);
            }
            ImageLoaderUtils.getImageLoader().displayImage(rowData.getPictureUrl(),ivBig);
            tvTime.setText(rowData.getCreateDate() == null ? "" : rowData.getCreateDate());
            tvTeacherName.setText("讲师：" + (rowData.getTeacherName() == null ? "" : rowData.getTeacherName()));
            tvTitle.setText(rowData.getTitle()==null? "":rowData.getTitle());
            tvContent.setText(rowData.getIntroduction()==null? "":rowData.getIntroduction());
        }
    }
}
