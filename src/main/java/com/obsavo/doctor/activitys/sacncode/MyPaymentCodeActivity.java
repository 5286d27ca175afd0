/*
 * Lets the user fill in a date, a start and end time, a cost and an address, then asks the server
 * for a payment QR code. On start it queries the server date to prefill the date, the start time
 * and an end time one hour later. One QrCodeAction with one listener serves both requests, and the
 * listener branches on the action name to tell a date reply from a generation reply. The Next
 * button sends the form only after isCheckData passes, and a successful reply forwards to
 * PaymentCodeActivity with the parsed code data.
 */
package com.obsavo.doctor.activitys.sacncode;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.QrCodeAction;
import com.obsavo.doctor.entitys.GenerateQrcodeEntity;
import com.obsavo.doctor.utils.TimeUtils;
import com.obsavo.doctor.view.SelectDateDialog;
import com.obsavo.doctor.view.SelectDateTimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPaymentCodeActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(click = "onClick", id = R.id.btnBack)
    private ImageView btnBack;

    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;

    @ViewInject(click = "onClick", id = R.id.btnNext)
    private TextView btnNext;

    @ViewInject(click = "onClick", id = R.id.btnDate)
    private TextView btnDate;

    @ViewInject(click = "onClick", id = R.id.btnStartTime)
    private TextView btnStartTime;

    @ViewInject(click = "onClick", id = R.id.btnEndTime)
    private TextView btnEndTime;

    @ViewInject(id = R.id.edCost)
    private EditText edCost;

    @ViewInject(id = R.id.edAddress)
    private EditText edAddress;

    /**
     * Shared by the date query and the code generation; the listener relies on getAcction naming
     * the request that just finished.
     */
    private QrCodeAction qrCodeAction;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_payment_code;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的收款码");
        btnBack.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the cost watcher and the response listener before sending queryDate, so the listener
     * is in place when that reply is handled.
     */
    @Override
    public void business(Context context) {
        edCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field shows this hint again on each edit that leaves it blank.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    CustomToast.showToast("请输入费用");
                } else {
                    Float aFloat;
                    try {
                        // Partial input such as a lone . that Float cannot read is ignored without
                        // a hint.
                        aFloat = Float.valueOf(s.toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }

                    if (aFloat > 5000) {
                        CustomToast.showToast("费用最多只能输入5000");
                        // Replacing the text re-enters this watcher, and 5000 is not above 5000,
                        // so it stops there; typing 6000 shows the hint once and leaves 5000.
                        edCost.setText("5000");

                    }
                }
            }
        });
        qrCodeAction = new QrCodeAction(this);
        qrCodeAction.setTaskListener(new TaskListener() {
            @Override
            public void onPreExecute() {
                // The dialog covers both requests and is closed at the end of onPostExecute.
                startProgressDialog();
            }

            @Override
            public void onPostExecute() {
                ExtJsonForm jsonForm = (ExtJsonForm) qrCodeAction.getData();

                // Success needs status 200 and non-empty result data; anything else shows the
                // server message or the generic network error.
                if (jsonForm != null && jsonForm.getResultStatus() == 200 && !TextUtils.isEmpty(jsonForm.getResultData())) {
                    // Replies under any other action name are ignored apart from closing the
                    // dialog.
                    if (qrCodeAction.getAcction().equals("queryDate")) {

                        try {
                            JSONObject object = new JSONObject(jsonForm.getResultData());

                            // Without a serverdate value the fields stay as they were and no error
                            // is shown.
                            if (object.has("serverdate") && !object.isNull("serverdate")) {

                                btnDate.setText(TimeUtils.getDate(object.getString("serverdate")));

                                btnStartTime.setText(TimeUtils.getTime(object.getString("serverdate")));

                                // The end time is the server hour plus one with the same minute:
                                // 09:05 gives 10:05, 08:30 gives 09:30 after padding, and 23:40
                                // gives 24, written as 00:40.
                                int hours = TimeUtils.getTimeHour(TimeUtils.getTime(object.getString("serverdate"))) + 1;
                                int minute = TimeUtils.getTimeMinute(TimeUtils.getTime(object.getString("serverdate")));
                                btnEndTime.setText((hours < 10 ? "0" + hours : hours >= 24 ? "00" : hours) + ":" + (minute < 10 ? "0" + minute : minute));
                            }
                        } catch (Exception e) {
                            // JSON errors are only logged, so the progress dialog is still closed
                            // below.
                            e.printStackTrace();
                        }
                    } else if (qrCodeAction.getAcction().equals("generateQrcode")) {
                        try {
                        JSONArray jsonArray = new JSONArray(jsonForm.getResultData()) ;
                        // Only the first array element is used; an empty array neither forwards
                        // nor shows a message.
                        if(jsonArray.length()>0){
                           GenerateQrcodeEntity codeEntity = ParseJson.parseClass(jsonArray.getString(0), GenerateQrcodeEntity.class);
                            // The entity travels to PaymentCodeActivity under the key codeData.
                            BaseActivity.getOperation().addParameter("codeData", codeEntity);
                            BaseActivity.getOperation().forward(PaymentCodeActivity.class, 1);
                        }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (jsonForm != null && jsonForm.getMsg() != null) {
                        CustomToast.showToast(jsonForm.getMsg());
                    } else {
                        CustomToast.showToast("网络错误，请稍后再试！");
                    }
                }
                stopProgressDialog();
            }
        });

        // queryDate takes a list of parameter maps, here a single empty one.
        List<Map<String, Object>> paras = new ArrayList<>();
        Map<String, Object> stringStringMap = new HashMap<>();
        paras.add(stringStringMap);
        qrCodeAction.queryDate(paras);
    }


    @Override
    public void onClick(View view) {
        Map<String, Object> map;
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNext:
                // Values are sent as the shown text, so the date keeps its / separators and price
                // is the cost string, capped at 5000 by the watcher only when it parses as a
                // number.
                if (isCheckData()) {
                    List<Map<String, Object>> paras = new ArrayList<>();
                    map = new HashMap<>();
                    map.put("date", btnDate.getText().toString());
                    map.put("startTime", btnStartTime.getText().toString());
                    map.put("endTime", btnEndTime.getText().toString());
                    map.put("location", edAddress.getText().toString());
                    map.put("price", edCost.getText().toString());
                    paras.add(map);
                    qrCodeAction.generateQrcode(paras);
                }
                break;

            case R.id.btnDate:
                int year;
                int month;
                int day;
                // The shown date uses / and is converted to - before TimeUtils reads it; an empty
                // field falls back to today's date.
                if (TextUtils.isEmpty(btnDate.getText().toString().replace("/", "-"))) {
                    year = TimeUtils.getYear(TimeUtils.getToday());
                    month = TimeUtils.getMonth(TimeUtils.getToday());
                    day = TimeUtils.getDay(TimeUtils.getToday());
                } else {
                    year = TimeUtils.getYear(btnDate.getText().toString().replace("/", "-"));
                    month = TimeUtils.getMonth(btnDate.getText().toString().replace("/", "-"));
                    day = TimeUtils.getDay(btnDate.getText().toString().replace("/", "-"));
                }
                SelectDateDialog selectDateDialog = new SelectDateDialog(this);
                selectDateDialog.showAlertInfo(year, month, day, true);
                selectDateDialog.setAlertOnClick(new SelectDateDialog.AlertOnClick() {
                    @Override
                    public void onLeftClick(String date) {

                    }

                    @Override
                    public void onRightClick(String newDate) {
                        // A date for which isLessToDay holds is refused; an accepted 2016-05-03 is
                        // shown as 2016/05/03.
                        if (!TimeUtils.isLessToDay(newDate)) {
                            btnDate.setText(newDate.replace("-", "/"));
                        } else {
                            CustomToast.showToast("日期不能小于当前日期");
                        }
                    }
                });
                break;
            case R.id.btnStartTime:
                final SelectDateTimeDialog selectStartTimeDialog = new SelectDateTimeDialog(this);
                // The picker opens at the current start time, or at TimeUtils.getTime() when the
                // field is empty.
                if (!TextUtils.isEmpty(btnStartTime.getText().toString())) {
                    selectStartTimeDialog.showAlertInfo(TimeUtils.getTimeHour(btnStartTime.getText().toString()), TimeUtils.getTimeMinute(btnStartTime.getText().toString()), false);
                } else {
                    selectStartTimeDialog.showAlertInfo(TimeUtils.getTimeHour(TimeUtils.getTime()), TimeUtils.getTimeMinute(TimeUtils.getTime()), false);
                }
                selectStartTimeDialog.setAlertOnClick(new SelectDateTimeDialog.AlertOnClick() {
                    @Override
                    public void onLeftClick(String date) {

                    }

                    @Override
                    public void onRightClick(String newDate) {
                        // The start time is not compared with the end time here; isCheckData
                        // catches an end before the start when Next is pressed.
                        btnStartTime.setText(newDate);
                    }
                });
                break;
            case R.id.btnEndTime:
                final SelectDateTimeDialog selectEndTimeDialog = new SelectDateTimeDialog(this);
                if (!TextUtils.isEmpty(btnEndTime.getText().toString())) {
                    selectEndTimeDialog.showAlertInfo(TimeUtils.getTimeHour(btnEndTime.getText().toString()), TimeUtils.getTimeMinute(btnEndTime.getText().toString()), false);
                } else {
                    selectEndTimeDialog.showAlertInfo(TimeUtils.getTimeHour(TimeUtils.getTime()), TimeUtils.getTimeMinute(TimeUtils.getTime()), false);
                }

                selectEndTimeDialog.setAlertOnClick(new SelectDateTimeDialog.AlertOnClick() {
                    @Override
                    public void onLeftClick(String date) {

                    }

                    @Override
                    public void onRightClick(String newDate) {
                        // An end time needs a start time and is refused if it is earlier than the
                        // start; equal times are accepted.
                        if (!TextUtils.isEmpty(btnStartTime.getText().toString())) {
                            if (isEndGreaterStart(btnStartTime.getText().toString(), newDate)) {

                                btnEndTime.setText(newDate);

                            } else {
                                CustomToast.showToast("结束时间需要大于开始时间");
                            }
                        } else {
                            CustomToast.showToast("请输入开始时间");
                        }
                    }
                });
                break;
        }
    }

    /**
     * Checks run in the order shown and only the first failure is reported; the cost is only
     * checked for being non-empty.
     */
    private boolean isCheckData() {
        boolean isCheck = false;
        if (TextUtils.isEmpty(btnDate.getText().toString())) {
            CustomToast.showToast("请输入日期");
        } else if (TextUtils.isEmpty(btnStartTime.getText().toString())) {
            CustomToast.showToast("请输入开始时间");
        } else if (TextUtils.isEmpty(btnEndTime.getText().toString())) {
            CustomToast.showToast("请输入结束时间");
        } else if (!isEndGreaterStart(btnStartTime.getText().toString(), btnEndTime.getText().toString())) {
            CustomToast.showToast("结束时间需要大于开始时间");
        } else if (TextUtils.isEmpty(edCost.getText().toString())) {
            CustomToast.showToast("请输入费用");
        } else if (TextUtils.isEmpty(edAddress.getText().toString())) {
            CustomToast.showToast("请输入地址");
        } else {
            isCheck = true;
        }
        return isCheck;
    }

    /**
     * Parses both HH:mm values onto the same base date and compares them: 09:00 to 09:00 gives a
     * difference of 0 and returns true, while 10:30 to 09:00 is negative and returns false. Text
     * that fails to parse is logged and also returns false.
     */
    public boolean isEndGreaterStart(String startTime, String endTime) {
        boolean b = false;
        Date startDate;
        Date endDate;
        long diff;
        try {
            SimpleDateFormat dateFormater = new SimpleDateFormat("HH:mm");
            startDate = dateFormater.parse(startTime);
            endDate = dateFormater.parse(endTime);
            diff = endDate.getTime() - startDate.getTime();
            if (diff >= 0) {
                b = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }
}
