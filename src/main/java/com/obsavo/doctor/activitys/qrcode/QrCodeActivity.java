/*
 * Displays a QR code for an order passed in the intent, with its date, time range, location and
 * three money amounts. While the screen is in the foreground, a repeating handler asks the server
 * for the order's QR status every 15 seconds. When the order is paid, it opens the result screen,
 * tells the server the code is no longer valid and closes the submit screen. An invalid status
 * only triggers that notice. The back button and back key also send the notice, and the screen
 * closes only when the notice request completes. qrCodeResponse, orderGuid and qrCodeAction are
 * set in business and read by the polling and back paths.
 */
package com.obsavo.doctor.activitys.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.utils.LogUtils;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.QrCodeAction;
import com.obsavo.doctor.activitys.qrcode.model.QrCodeResponse;
import com.obsavo.doctor.activitys.qrcode.network.NetworkAction;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QrCodeActivity extends BaseActivity{

    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;
    @ViewInject(id = R.id.btnBack, click = "onClick")
    private ImageView btnBack;

    /**
     * The parameter key must match the one business reads with getSerializableExtra.
     */
    public static void StartQrCodeActivity(Context context, QrCodeResponse qrCodeResponse) {
        getOperation().addParameter("QrCodeResponse", qrCodeResponse);
        getOperation().forward(QrCodeActivity.class, 1);
    }

    /**
     * These views are looked up with findViewById in initView rather than injected.
     */
    private ImageView imageViewQrCode;
    private TextView textViewDate;
    private TextView textViewTimeStart;
    private TextView textViewTimeEnd;
    private TextView textViewAddress;
    private TextView textViewCost;
    private TextView textViewSubsidy;
    private TextView textViewRevenue;
    private QrCodeResponse qrCodeResponse;
    private QrCodeAction qrCodeAction;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.qrcode_title);
        btnBack.setVisibility(View.VISIBLE);
        imageViewQrCode = (ImageView) findViewById(R.id.imageViewQrCode);
        textViewDate = (TextView) findViewById(R.id.textViewDate);
        textViewTimeStart = (TextView) findViewById(R.id.textViewTimeStart);
        textViewTimeEnd = (TextView) findViewById(R.id.textViewTimeEnd);
        textViewAddress = (TextView) findViewById(R.id.textViewAddress);
        textViewCost = (TextView) findViewById(R.id.textViewCost);
        textViewSubsidy = (TextView) findViewById(R.id.textViewSubsidy);
        textViewRevenue = (TextView) findViewById(R.id.textViewRevenue);
    }

    /**
     * Back does not finish here; the task listener set in business finishes once the notice
     * request returns.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                backQrOrderStatus();
                break;
        }
    }

    private String orderGuid = "";
    /**
     * Sends a one-element list holding a map with the order GUID. The progress dialog started here
     * is stopped by the listener attached to qrCodeAction in business, so qrCodeAction must
     * already exist.
     */
    private void backQrOrderStatus() {
        // 二维码已失效
        startProgressDialog();
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderGuid", orderGuid);
        list.add(map);
        qrCodeAction.backQrOrderStatus(list);
    }

    @Override
    public void business(Context mContext) {
        qrCodeResponse = (QrCodeResponse) getIntent().getSerializableExtra("QrCodeResponse");
        // A missing response, or one whose valid() check fails, closes the screen before any field
        // or the polling uses it.
        if (qrCodeResponse == null || !qrCodeResponse.valid()) {
            finish();
            return;
        }
        orderGuid = qrCodeResponse.getOrderGuid();
        try {
            // If encoding fails, a toast is shown and the remaining fields are still filled.
            Bitmap bitmap = encodeAsBitmap(qrCodeResponse.getQrUrl());
            imageViewQrCode.setImageBitmap(bitmap);
        } catch (com.google.zxing.WriterException e) {
            Toast.makeText(this, "无法生成二维码", Toast.LENGTH_SHORT).show();
        }
        textViewDate.setText(qrCodeResponse.getDate());
        textViewTimeStart.setText(qrCodeResponse.getStartTime());
        textViewTimeEnd.setText(qrCodeResponse.getEndTime());
        textViewAddress.setText(qrCodeResponse.getLocation());

        String unit = getString(R.string.qrcode_money_unity);
        // Each amount is concatenated with the unit text. For example, a price of 50 is shown as
        // "50" followed by the unit string.
        textViewCost.setText(qrCodeResponse.getPrice() + unit);
        textViewSubsidy.setText(qrCodeResponse.getOffer() + unit);
        textViewRevenue.setText(qrCodeResponse.getRevenue() + unit);

        qrCodeAction = new QrCodeAction(this);
        // This single listener handles every backQrOrderStatus reply. Status 200 is only logged,
        // and a null form shows a network error toast. In every case the screen finishes and the
        // progress dialog is stopped.
        qrCodeAction.setTaskListener(new TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                ExtJsonForm form = (ExtJsonForm) qrCodeAction.getData();
                if (form != null) {
                    if (form.getResultStatus() == 200) {
                        LogUtils.i("二维码已失效");
                    }
                } else {
                    CustomToast.showToast("网络错误，请稍后再试!");
                }
                finish();
                stopProgressDialog();
            }
        });
    }

    /**
     * Opaque ARGB colors for dark and light modules. SIZE is the requested width and height in
     * pixels.
     */
    public static final int WHITE = 0xFFFFFFFF;
    public static final int BLACK = 0xFF000000;
    public static final int SIZE = 200;
    private Bitmap encodeAsBitmap(String str) throws WriterException {
        BitMatrix result;
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        // A margin of 0 drops the quiet zone, so the code fills the whole bitmap.
        hints.put(EncodeHintType.MARGIN, 0);

        try {
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (IllegalArgumentException iae) {
            // The argument error is rewrapped, so callers catch only WriterException.
            throw new WriterException();
        }
        // The matrix's own dimensions are used rather than SIZE, so the pixel array always matches
        // what the encoder produced.
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        int p;
        for (int y = 0; y < h; y++) {
            // Pixels are stored row by row, with (x, y) at index y*w+x. For example, with w=200,
            // the pixel (3, 2) goes to index 403.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                p = result.get(x, y) ? BLACK : WHITE;
                pixels[offset + x] = p;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        // The stride equals the width because the rows are packed with no padding.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling runs only while the screen is in the foreground. onPause removes the pending
        // run.
        startHeartBeat();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopHeartBeat();
    }

    private static final String TAG = "QrCodeActivity";

    Handler timerHandler = new Handler();
    /**
     * The runnable reposts itself right after starting a query, so queries start every 15000 ms
     * without waiting for the previous reply.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "HeartBeat...");
            queryQrOrderStatus();
            timerHandler.postDelayed(this, 15000);
        }
    };

    private void startHeartBeat() {
        Log.i(TAG, "startHeartBeat");
        // A delay of 0 makes the first status query run as soon as the screen resumes.
        timerHandler.postDelayed(timerRunnable, 0);
    }

    private void stopHeartBeat() {
        Log.i(TAG, "stopHeartBeat");
        // Only the pending post is removed. A request already in flight still calls its listener.
        timerHandler.removeCallbacks(timerRunnable);
    }

    /**
     * Each call builds a new NetworkAction for the request named "queryQrOrderStatus", keyed by
     * this order's GUID.
     */
    public void queryQrOrderStatus() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("orderGuid", qrCodeResponse.getOrderGuid());
        final NetworkAction<QrOrderStatus> networkAction;
        networkAction = new NetworkAction<QrOrderStatus>(this, param, QrOrderStatus.class, "queryQrOrderStatus");
        networkAction.setTaskListener(new TaskListener() {
            @Override
            public void onPreExecute(){}

            @Override
            public void onPostExecute() {
                // Any server message is toasted, whether or not the request failed.
                if(networkAction.getMessage()!=null){
                    Toast.makeText(QrCodeActivity.this, networkAction.getMessage(), Toast.LENGTH_LONG).show();
                }
                // An error is only logged; the next scheduled run simply queries again.
                if(networkAction.getException()!=null){
                    Log.i(TAG, "HeartBeat Exception", networkAction.getException());
                }else {
                    QrOrderStatus qrOrderStatus = networkAction.getData();
                    // Paid: the order status is copied into the response, the result screen is
                    // opened and the code is reported invalid, which finishes this screen when the
                    // reply arrives. The submit screen is also closed. Invalid only sends the
                    // notice. Any other status leaves the screen open and polling continues.
                    if (qrOrderStatus.getQrStatus() == QrOrderStatus.Status.Paid) {
                        qrCodeResponse.setStatus(qrOrderStatus.getOrderStatus());
                        QrCodeResultActivity.StartQrCodeResultActivity(QrCodeActivity.this, qrCodeResponse);
                        backQrOrderStatus();
                        QrCodeSubmitActivity.finishInstance();
                        Log.i(TAG, "StartQrCodeResultActivity");
                    } else if (qrOrderStatus.getQrStatus() == QrOrderStatus.Status.Invalid) {
                        backQrOrderStatus();
                    }
                }
            }
        });
        networkAction.execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish is skipped. The screen
        // closes from the notice listener instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backQrOrderStatus();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
