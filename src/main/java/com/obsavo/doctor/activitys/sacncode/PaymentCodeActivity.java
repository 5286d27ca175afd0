/*
 * Shows a QR payment code for one order and polls the server until the order changes state, then
 * hands off to the result screen. initView reads the order from the "codeData" extra, draws its QR
 * URL as a bitmap and keeps the order GUID for requests. business then wires a single QrCodeAction
 * listener and a 15-second countdown that queries the status in its last second, and issues the
 * first query itself when a GUID is present. The listener branches on the action name: a pending
 * status restarts the countdown, a paid status forwards to OrderStatusActivity and closes the code
 * screens, and a successful back request closes this screen. Pausing cancels the countdown, and
 * resuming restarts it.
 */
package com.obsavo.doctor.activitys.sacncode;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.utils.LogUtils;
import com.tortenor.applibrary.utils.MyCountDownTimer;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.QrCodeAction;
import com.obsavo.doctor.entitys.GenerateQrcodeEntity;
import com.obsavo.doctor.entitys.OrderStatusEntity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的二维码
 */
public class PaymentCodeActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;
    @ViewInject(id = R.id.tvDate)
    TextView tvDate;
    @ViewInject(id = R.id.tvStartTime)
    TextView tvStartTime;
    @ViewInject(id = R.id.tvEndTime)
    TextView tvEndTime;
    @ViewInject(id = R.id.tvAddress)
    TextView tvAddress;
    @ViewInject(id = R.id.tvCost)
    TextView tvCost;
    @ViewInject(click = "onClick", id = R.id.btnBack)
    private ImageView btnBack;
    @ViewInject(id = R.id.ivCode)
    ImageView ivCode;
    private QrCodeAction qrCodeAction;
    private String orderGuid;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Kept after initView so that the same object can be forwarded to OrderStatusActivity once
     * payment is seen.
     */
    GenerateQrcodeEntity generateQrcodeEntity;
    public static final int WHITE = 0xFFFFFFFF;
    public static final int BLACK = 0xFF000000;
    /**
     * Requested width and height in pixels, passed to the encoder for both dimensions.
     */
    public static final int SIZE = 200;// 二维码尺寸
    /**
     * Set only when onPause cancels an existing timer, so onResume restarts a countdown that was
     * running before the pause.
     */
    private boolean isOpen = false;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_payment_code;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的收款码");
        btnBack.setVisibility(View.VISIBLE);
        generateQrcodeEntity = (GenerateQrcodeEntity) getIntent()
                .getSerializableExtra("codeData");
        if (generateQrcodeEntity != null) {


            // Any encoding failure is caught here, so the date, time, address and cost fields are
            // still filled; the user only sees a toast.
            try {
                Bitmap QrBitmap = encodeAsBitmap(generateQrcodeEntity.getQrUrl());
                ivCode.setImageBitmap(QrBitmap);
            } catch (Exception e) {
                CustomToast.showToast("无法生成二维码");
            }
            tvDate.setText(generateQrcodeEntity.getDate());
            tvStartTime.setText(generateQrcodeEntity.getStartTime());
            tvEndTime.setText(generateQrcodeEntity.getEndTime());
            tvAddress.setText(generateQrcodeEntity.getLocation());
            tvCost.setText(generateQrcodeEntity.getPrice() + "元");
            // The GUID is the only key sent with both status requests; without "codeData" it stays
            // null.
            orderGuid = generateQrcodeEntity.getOrderGuid();
        }


    }

    @Override
    public void business(Context mContext) {
        qrCodeAction = new QrCodeAction(this);
        qrCodeAction.setTaskListener(new TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                // A null result is treated as a network failure and handled in the outer else
                // branch.
                ExtJsonForm extJsonForm = (ExtJsonForm) qrCodeAction
                        .getData();
                if (extJsonForm != null) {
                    if (extJsonForm.getResultStatus() == 200) {
                        // Both requests report through this one listener, so the action name of
                        // the last request decides which branch runs.
                        if (qrCodeAction.getAcction().equals(
                                "queryQrOrderStatus")) {
                            LogUtils.i(extJsonForm.getResultData());
                            OrderStatusEntity orderStatusEntity = ParseJson
                                    .parseClass(extJsonForm.getResultData(),
                                            OrderStatusEntity.class);
                            // Status 1 forwards to the result screen and status 2 closes this
                            // screen. Status 0 restarts the countdown; any other value starts
                            // nothing here.
                            if (orderStatusEntity.getQrStatus() == 1) {
                                // The timer is cancelled and nulled, so no later tick sends
                                // another query and the onPause, onResume and onDestroy checks
                                // skip it.
                                if (myCountDownTimer != null) {
                                    myCountDownTimer.cancel();
                                    myCountDownTimer = null;
                                }
                                getOperation().addParameter("codeData",
                                        generateQrcodeEntity);
                                // "yy" maps to 1, which shows the pre-payment wording in
                                // OrderStatusActivity; any other status string maps to 2.
                                getOperation().addParameter(
                                        "type",
                                        orderStatusEntity.getOrderStatus()
                                                .equals("yy") ? 1 : 2);
                                getOperation().forward(OrderStatusActivity.class, 1);
                                // Walks the application-wide activity list and finishes every
                                // MyPaymentCodeActivity instance, so neither code screen stays
                                // behind the result screen.
                                for (int i = 0; i < DDXLApplication.activityList
                                        .size(); i++) {
                                    if (DDXLApplication.activityList.get(i)
                                            .getClass() == MyPaymentCodeActivity.class)
                                        DDXLApplication.activityList.get(i)
                                                .finish();

                                }
                                finish();
                            } else if (orderStatusEntity.getQrStatus() == 2) {
                                finish();
                            } else if (orderStatusEntity.getQrStatus() == 0) {
                                // Cancel then start resets the countdown to its full length, so
                                // the next query comes when the new countdown reaches its last
                                // second.
                                if (myCountDownTimer != null) {
                                    myCountDownTimer.cancel();
                                    myCountDownTimer.start();
                                }

                            }

                        } else if (qrCodeAction.getAcction().equals(
                                "backQrOrderStatus")) {
                            finish();
                        }

                    } else {
                        // For a failed status query the server message is shown and the screen
                        // then finishes. A failed back request only shows the message and leaves
                        // the screen open.
                        CustomToast.showToast(extJsonForm.getMsg());
                        if (qrCodeAction.getAcction().equals(
                                "queryQrOrderStatus")) {
                            if (myCountDownTimer != null) {
                                myCountDownTimer.cancel();
                                myCountDownTimer.start();
                            }
                            finish();
                        }


                    }
                } else {
                    CustomToast.showToast("网络错误，请稍后再试！");
                }

            }
        });

        // 15000 ms total with a tick every 1000 ms.
        myCountDownTimer = new MyCountDownTimer(15 * 1000, 1000);
        myCountDownTimer
                .setCountDownTimerListener(new MyCountDownTimer.MyCountDownTimerListener() {
                    @Override
                    public void start(long second) {
                        // Querying only on the tick reporting 1 means each full countdown sends
                        // exactly one status query.
                        if (second == 1)// 倒计时最后一秒查询订单状态
                            queryQrOrderStatus();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        // Relies on orderGuid having been set in initView. Without it no first query is sent, and
        // the countdown otherwise starts only after a status reply or on resume after a pause.
        if (!TextUtils.isEmpty(orderGuid))
            queryQrOrderStatus();


    }
    @Override
    protected void onPause() {
        super.onPause();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            isOpen = true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isOpen) {
            if (myCountDownTimer != null) {
                myCountDownTimer.start();
                isOpen = false;
            }
        }
    }


    /**
     * 查询二维码状态
     */
    public void queryQrOrderStatus() {
        // The request body is a one-element list holding a map with the single key "orderGuid";
        // backQrOrderStatus builds the same shape.
        List<Map<String, Object>> entity = new ArrayList<Map<String, Object>>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("orderGuid", orderGuid);
        entity.add(param);
        qrCodeAction.queryQrOrderStatus(entity);
    }

    /**
     * 返回二维码状态
     */
    public void backQrOrderStatus() {
        // The progress dialog is shown only for the back request, not for the periodic polls.
        startProgressDialog();
        List<Map<String, Object>> entity = new ArrayList<Map<String, Object>>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("orderGuid", orderGuid);
        entity.add(param);
        qrCodeAction.backQrOrderStatus(entity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // The back button and the hardware back key both route here, and the screen closes
                // only when the server answers this request with status 200.
                backQrOrderStatus();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backQrOrderStatus();
            // Returning true consumes the key, so the default back handling does not close the
            // activity before the server replies.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private Bitmap encodeAsBitmap(String str) throws WriterException {
        BitMatrix result;
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(
                EncodeHintType.class);
        // A margin of 0 removes the quiet zone, so the code fills the whole requested size.
        hints.put(EncodeHintType.MARGIN, 0); // 去白边
        try {
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            throw new WriterException();
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // Pixels are stored row-major at index y * width + x; with width 200, module (3, 2) goes
        // to index 403.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black and unset ones opaque white, both with full
                // alpha.
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from sending queries after the activity is destroyed.
        super.onDestroy();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }
}
