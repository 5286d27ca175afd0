/*
 * Shows the signed-in doctor's QR card in one of two layouts, chosen by a boolean extra that start
 * sets. When the extra is true, a placeholder panel with default name and job text and bundled
 * images is shown, and the card is hidden. When it is false, the card is filled from the personal
 * info cached by SingletonInfoUtils, and encodeQrCode draws its QR image locally with ZXing.
 * initView fills the texts and business sets the QR image, and both re-read the same extra to set
 * the same visibility. The submit handler reads the cached info's status to either show a toast or
 * open VerifiedActivity.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.utils.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.obsavo.doctor.R;
import com.obsavo.doctor.response.PersonalInfoBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;

import java.util.EnumMap;
import java.util.Map;

/**
 * 我的二维码名片
 */
public class MyQrCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.head_img)
    SimpleDraweeView headImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.job_tv)
    TextView jobTv;
    @BindView(R.id.qrcode_img)
    SimpleDraweeView qrCodeImg;
    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.qrcode_no_identification)
    RelativeLayout qrCodeNoIdentification;

    @BindView(R.id.my_head_img)
    SimpleDraweeView myHeadImg;
    @BindView(R.id.my_name_tv)
    TextView myNameTv;
    @BindView(R.id.my_job_tv)
    TextView myJobTv;
    @BindView(R.id.my_qrcode_img)
    ImageView myQrCodeImg;

    @BindView(R.id.my_card_view)
    CardView myCardView;
    /**
     * Intent extra key shared by start and both readers; a missing extra reads as false, which
     * selects the card layout.
     */
    public static String noIdentificationKey = "no_identification_qr_code";

    /**
     * Passing true puts the screen into the placeholder layout, and passing false into the
     * personal card.
     */
    public static void start(Activity activity,boolean isVerify) {
        Intent intent = new Intent();
        intent.setClass(activity, MyQrCodeActivity.class);
        intent.putExtra(noIdentificationKey,isVerify);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_qrcode_card;
    }

    @Override
    public void initView() {
        setActionBar(true);
        // With no cached personal info nothing here runs, so texts stay at layout defaults and
        // submit gets no click listener.
        if(SingletonInfoUtils.getInstance().getPersonalInfo(this)!= null) {
            PersonalInfoBean personalInfoBean = SingletonInfoUtils.getInstance().getPersonalInfo(this);
            boolean isVerify = getIntent().getBooleanExtra(noIdentificationKey, false);
            if (isVerify) {
                qrCodeNoIdentification.setVisibility(View.VISIBLE);
                myCardView.setVisibility(View.GONE);
                nameTv.setText(R.string.my_qr_default_doctor);
                jobTv.setText(R.string.my_qr_default_job);
                ImageLoader.displayImage("res:/2130903288", headImg);
            } else {
                qrCodeNoIdentification.setVisibility(View.GONE);
                myCardView.setVisibility(View.VISIBLE);
                myNameTv.setText(personalInfoBean.getName());
                // The avatar is loaded inside this check too, so a null qualification leaves both
                // the job text and the head image at layout defaults.
                if(personalInfoBean.getQualification() != null){
                    if (!TextUtils.isEmpty(personalInfoBean.getQualification().getJobPost())) {
                        myJobTv.setText(personalInfoBean.getQualification().getJobPost());
                    }
                    // An empty avatar URL falls back to the bundled image resource instead of
                    // leaving the view blank.
                    if (!TextUtils.isEmpty(personalInfoBean.getAvatarUrl())) {
                        ImageLoader.displayImage(personalInfoBean.getAvatarUrl(), myHeadImg);
                    } else {
                        ImageLoader.displayImage("res:/2130903288", myHeadImg);
                    }
                }
            }
            submit.setOnClickListener(this);
        }

    }

    @Override
    public void business(Context context) {
        boolean isVerify = getIntent().getBooleanExtra(noIdentificationKey, false);
        if (isVerify) {
            qrCodeNoIdentification.setVisibility(View.VISIBLE);
            myCardView.setVisibility(View.GONE);
            // The placeholder layout shows a bundled image in place of a generated code.
            ImageLoader.displayImage("res:/2130903358", qrCodeImg);
        } else {
            qrCodeNoIdentification.setVisibility(View.GONE);
            myCardView.setVisibility(View.VISIBLE);
            Bitmap mBitmap;
            try {
                // This call is made again and null-checked like in initView, so nothing is encoded
                // when no personal info is cached.
                PersonalInfoBean personalInfoBean = SingletonInfoUtils.getInstance().getPersonalInfo(this);
                if (personalInfoBean == null) return;
                // The QR payload is the profile's QR content appended to a fixed URL prefix, and
                // the bitmap is built synchronously on this thread.
                mBitmap = encodeQrCode("http://weixin.qq.com/q/" + personalInfoBean.getQRContent());
                myQrCodeImg.setImageBitmap(mBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                PersonalInfoBean personalInfoBean = SingletonInfoUtils.getInstance().getPersonalInfo(this);
                // Status 2 and status 1 each show their own toast; a null profile or any other
                // status opens VerifiedActivity with request code 2001.
                if (personalInfoBean != null && personalInfoBean.getStatus() == 2) {
                    ToastUtils.show(MyQrCodeActivity.this, R.string.mine_verify_done_hint);
                } else if (personalInfoBean != null && personalInfoBean.getStatus() == 1) {
                    ToastUtils.show(MyQrCodeActivity.this, R.string.mine_verify_doing_hint);
                } else {
                    VerifiedActivity.start(MyQrCodeActivity.this, 2001);
                }
                break;
        }
    }

    /**
     * Renders strContent as a black-on-white QR bitmap, throwing WriterException when ZXing cannot
     * encode it.
     */
    private Bitmap encodeQrCode(final String strContent) throws WriterException {
        int QR_WIDTH = 325;
        int QR_HEIGHT = 325;
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        // Margin 0 drops the quiet zone, so the modules fill the bitmap edge to edge.
        hints.put(EncodeHintType.MARGIN, 0);


        // 生成二维码
        BitMatrix matrix;
        try{
            matrix = new MultiFormatWriter().encode(strContent, BarcodeFormat.QR_CODE,
                    QR_WIDTH, QR_HEIGHT, hints);
        } catch (IllegalArgumentException iae) { // Unsupported format
            throw new WriterException();
        }
        // Sizes come from the matrix rather than the requested 325, so the bitmap matches whatever
        // the writer returned.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++)
        {
            // Pixels are stored row by row: with width 325, module (x=2, y=1) lands at index 325 +
            // 2 = 327.
            int offset = y * width;
            for (int x = 0; x < width; x++)
            {
                // Set modules become opaque black and the rest opaque white, with alpha 0xff in
                // both.
                pixels[offset + x] = matrix.get(x, y) ?
                        0xff000000: 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // Stride equals width because the array holds rows with no padding between them.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
