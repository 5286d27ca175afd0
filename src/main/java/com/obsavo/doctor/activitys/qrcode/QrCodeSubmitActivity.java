/*
 * Collects a QR-code order (date, start and end time, cost and address) and sends it to
 * QrCodeModel to generate the code. business first asks the model for the server time, which seeds
 * the date and default times. It also asks for the saved addresses, which are listed in an
 * AddressesAdaptor whose select and delete events come back through the listener methods. The
 * pickers and the cost watcher keep inputs in range as they are edited. onNextStep checks
 * certification and required fields, builds a QrCodeRequest from the shown text and opens
 * QrCodeActivity with the response.
 */
package com.obsavo.doctor.activitys.qrcode;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.qrcode.model.Address;
import com.obsavo.doctor.activitys.qrcode.model.QrCodeModel;
import com.obsavo.doctor.activitys.qrcode.model.QrCodeRequest;
import com.obsavo.doctor.activitys.qrcode.model.QrCodeResponse;
import com.obsavo.doctor.config.ConfigData;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预约扫码页面
 */

public class QrCodeSubmitActivity extends BaseActivity implements AddressesAdaptor.AddressesAdaptorListener {
    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;
    @ViewInject(click = "onClick" , id = R.id.btnBack)
    private ImageView btnBack;
    private QrCodeModel model = new QrCodeModel();
    private EditText editTextDate, editTextTimeStart, editTextTimeEnd, editTextCost, editTextAddress;
    /**
     * date starts as the very same Calendar object as serverDate and is replaced by a new one each
     * time a picked date is accepted. Both stay null until the server time arrives.
     */
    private Calendar date;/*当前选择的日期*/
    private Calendar serverDate;/*当前服务器的日历*/
    private int timeInMintuesMin;/*开始时间least*/
    private AddressesAdaptor addressesAdaptor;
    /**
     * Times of day are counted in minutes from midnight, from 0 to 1439. They drive the pickers
     * and range checks, while the text fields hold the formatted copies that go into the request.
     */
    private int startTimeInMintues, endTimeInMintues;
    /**
     * Held weakly so the static field does not keep a closed page alive; it is set in
     * getLayoutResID and cleared by finishInstance.
     */
    private static WeakReference<QrCodeSubmitActivity> instance;

    /**
     * Closes the page only if it still exists, then drops the reference so a second call does
     * nothing.
     */
    public static void finishInstance() {
        if (instance != null && instance.get() != null) {
            instance.get().finish();
            instance = null;
        }
    }

    @Override
    public int getLayoutResID() {
        instance = new WeakReference<>(this);
        return R.layout.activity_qrcode_submit;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.qrcode_title);
        this.btnBack.setVisibility(View.VISIBLE);

        editTextDate = (EditText)findViewById(R.id.editTextDate);
        editTextTimeStart = (EditText)findViewById(R.id.editTextTimeStart);
        editTextTimeEnd = (EditText)findViewById(R.id.editTextTimeEnd);
        editTextCost = (EditText)findViewById(R.id.editTextCost);
        editTextAddress = (EditText)findViewById(R.id.editTextAddress);
        RecyclerView recyclerViewAddress = (RecyclerView)findViewById(R.id.recyclerViewAddress);
        addressesAdaptor = new AddressesAdaptor(this, recyclerViewAddress);
        addressesAdaptor.setListener(this);
        recyclerViewAddress.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerViewAddress.setAdapter(addressesAdaptor);

        this.editTextCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence fullString, int startPosition, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence fullString, int startPosition, int before, int count) {
                // Setting text inside this callback fires the watcher again, but the capped or
                // trimmed text passes both checks, so it settles after one extra round.
                String content = fullString.toString();

                float number;
                try {
                    number = Float.parseFloat(content);
                } catch (NumberFormatException e) {
                    // Text that is not a number, such as an empty field or a lone ".", is left as
                    // typed.
                    return;
                }

                // Anything above 5000, e.g. 5000.5 or 6000, is replaced by "5000" with the cursor
                // moved to the end.
                if (number > 5000) {
                    Toast.makeText(QrCodeSubmitActivity.this, "单次诊疗费不能超过5000", Toast.LENGTH_SHORT).show();
                    QrCodeSubmitActivity.this.editTextCost.setText("5000");
                    Selection.setSelection(QrCodeSubmitActivity.this.editTextCost.getText(), "5000".length());
                } else {
                    // 最多保留两位小数
                    int location = content.indexOf(".");
                    // A trailing point such as "12." is allowed so the user can keep typing
                    // decimals.
                    if (location != -1 && location != content.length() - 1) {
                        String decimal = content.substring(location + 1, content.length());
                        if (decimal.length() > 2) {
                            // Cuts the extra decimals from the end: for "12.345", location is 2,
                            // decimal is "345" and newLength is 6 - 1 = 5, leaving "12.34".
                            int newLength = content.length() - (decimal.length() - 2);
                            QrCodeSubmitActivity.this.editTextCost.setText(content.substring(0, newLength));
                            Selection.setSelection(QrCodeSubmitActivity.this.editTextCost.getText(), newLength);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void business(Context mContext) {
        initDateTime();
        initAddresses();
    }

    /**
     * If the server time cannot be fetched the page closes, since the date, the time defaults and
     * the date picker all depend on it.
     */
    private void initDateTime() {
        // 初始化当前日期时间为服务器当前日期时间
        model.initServerDate(this, new QrCodeModel.CallBack<Date>() {

            @Override
            public void onError(Throwable error) {
                Toast.makeText(QrCodeSubmitActivity.this, "获取服务器时间失败", Toast.LENGTH_SHORT).show();
                QrCodeSubmitActivity.this.finish();
            }

            @Override
            public void onSuccess(Date s) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(s);
                serverDate = calendar;
                setDate(serverDate);
                // The earliest start is one minute after the server time, e.g. 14:30 gives
                // 14*60+30+1 = 871, shown as 14:31. The end defaults to one hour later. Near
                // midnight both are kept at 23:59 at most.
                timeInMintuesMin = Math.min(serverDate.get(Calendar.HOUR_OF_DAY) * 60 + serverDate.get(Calendar.MINUTE) + 1, 24 * 60 - 1);
                startTimeInMintues = timeInMintuesMin;
                QrCodeSubmitActivity.this.editTextTimeStart.setText(mintuesToString(startTimeInMintues));
                endTimeInMintues = Math.min(startTimeInMintues + 60, 24 * 60 - 1);
                QrCodeSubmitActivity.this.editTextTimeEnd.setText(mintuesToString(endTimeInMintues));
            }
        });
    }

    /**
     * Stores the calendar and shows it as year/month/day with two-digit month and day; onNextStep
     * sends that text, not the Calendar.
     */
    private void setDate(Calendar date) {
        this.date = date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        editTextDate.setText(sdf.format(this.date.getTime()));
    }

    /**
     * Turns minutes from midnight into 24-hour text, e.g. 871 gives hours 14 and minutes 31, shown
     * as "14:31".
     */
    private String mintuesToString(int minutesInDay) {
        int hours = minutesInDay / 60;
        int minutes = minutesInDay % 60;
        return String.format("%02d:%02d", hours, minutes);
    }

    /**
     * A failed load only shows a message; the page stays usable with a typed address.
     */
    private void initAddresses() {
        model.initAddresses(this, new QrCodeModel.CallBack<List<Address>>() {
            @Override
            public void onError(Throwable error) {
                Toast.makeText(QrCodeSubmitActivity.this, "获取历史地址失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<Address> addresses) {
                addressesAdaptor.setAddresses(addresses);
            }
        });
    }

    @Override
    public void onAddressSelected(Address address) {
        editTextAddress.setText(address.getAddress());
    }

    @Override
    public void onAddressDelete(Address address) {
        model.removeAddress(this, address, new QrCodeModel.CallBack<Void>() {
            @Override
            public void onError(Throwable error) {
                Toast.makeText(QrCodeSubmitActivity.this, "删除历史地址失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Void aVoid) {
                // The list is reloaded from model.getAddresses() rather than by removing the item
                // from the adaptor directly.
                addressesAdaptor.setAddresses(model.getAddresses());
            }
        });
    }

    public void onNextStep(View view) {
        String isCertif = PreferencesUtils.getStringValues(this, ConfigData.ISCERTIF);
        // Only the stored string "true" passes; a missing value or any other text blocks the order
        // before any field is checked.
        if (!"true".equals(isCertif))
        {
            Toast.makeText(this, "该功能需要认证通过后才能使用", Toast.LENGTH_SHORT).show();

            return;
        }

        // Cost is checked before address, and only the first empty field is reported.
        if (editTextCost.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入费用", Toast.LENGTH_SHORT).show();
        }  else if (editTextAddress.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入地址", Toast.LENGTH_SHORT).show();
        } else {
            // The cost field holds only text the watcher let through, but a lone "." still reaches
            // this parse and is rejected as a missing cost.
            float cost;
            try {
                cost = Float.parseFloat(editTextCost.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入费用", Toast.LENGTH_SHORT).show();
                return;
            }

            // 发起生成二维码的请求
            QrCodeRequest request = new QrCodeRequest();
            // 获取时间
            request.setDate(editTextDate.getText().toString());
            // Times are sent as the field text in HH:mm form, so the request matches exactly what
            // the user sees.
            request.setStartTime(editTextTimeStart.getText().toString());
            request.setEndTime(editTextTimeEnd.getText().toString());
            request.setLocation(editTextAddress.getText().toString());
            request.setPrice(cost);

            model.generateQrcode(this, request, new QrCodeModel.CallBack<QrCodeResponse>() {
                @Override
                public void onError(Throwable error) {
                    Toast.makeText(QrCodeSubmitActivity.this, "提交订单失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(QrCodeResponse qrCodeResponse) {
                    // The submit page is not finished here and stays underneath the QR page.
                    QrCodeActivity.StartQrCodeActivity(QrCodeSubmitActivity.this, qrCodeResponse);
                }
            });
        }
    }

    public void onDateClick(View view) {
        // date stays null until the server time arrives, so the picker cannot open before then.
        if (date == null) {
            Toast.makeText(this, "获取服务器时间失败", Toast.LENGTH_SHORT).show();
            return;
        }

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The new Calendar keeps the time of day of the current date. Picking the server's
                // own day therefore gives an instant equal to serverDate, which compareTo accepts;
                // only earlier days are refused.
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, day, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
                newDate.set(Calendar.MILLISECOND, date.get(Calendar.MILLISECOND));

                if (newDate.compareTo(serverDate) < 0) {
                    Toast.makeText(QrCodeSubmitActivity.this, "日期不能早于今天", Toast.LENGTH_SHORT).show();
                } else {
                    setDate(newDate);
                }
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // setMinDate also disables earlier days inside the picker, so the comparison above acts as
        // a second guard.
        dialog.getDatePicker().setMinDate(serverDate.getTimeInMillis());
        dialog.show();
    }

    public void onStartTimeClick(View view) {
        selectTime(true);
    }

    public void onEndTimeClick(View view) {
        selectTime(false);
    }

    private void selectTime(final boolean start) {
        // The dialog opens on the current value of the chosen field, in 24-hour mode.
        int time = start? startTimeInMintues : endTimeInMintues;
        int hour = time / 60;
        int minute = time % 60;
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                int newTime = selectedHour * 60 + selectedMinute;
                if (start) {
                    // Start and end may be equal, but a start after the end, or an end before the
                    // start, is refused and the old value kept. For example, with an end of 931
                    // (15:31), a start of 16:00 (960) is rejected.
                    if (endTimeInMintues < newTime) {
                        Toast.makeText(QrCodeSubmitActivity.this, "结束时间需要大于等于开始时间", Toast.LENGTH_SHORT).show();
                    } else {
                        startTimeInMintues = newTime;
                        QrCodeSubmitActivity.this.editTextTimeStart.setText(mintuesToString(startTimeInMintues));
                    }
                } else {
                    if (newTime < startTimeInMintues) {
                        Toast.makeText(QrCodeSubmitActivity.this, "结束时间需要大于等于开始时间", Toast.LENGTH_SHORT).show();
                    } else {
                        endTimeInMintues = newTime;
                        QrCodeSubmitActivity.this.editTextTimeEnd.setText(mintuesToString(endTimeInMintues));
                    }
                }
            }
        },hour, minute, true);
        mTimePicker.show();
    }
}
