/*
 * Binds each schedule time slot to a new row with start and end times, an editable cost, an
 * editable address and a delete control. Clicks and text edits go to a
 * SchedulingManagementListener by position, and cost is capped at 5000. Every getView call builds
 * a fresh row, which drops the keyboard focus. So the adapter records the last touched row and
 * field in mCurrentTouchedIndex and selectType and gives focus back to that field on the next
 * bind. Clicks and edits reach the listener only after setSchedulingManagementListener has been
 * called.
 */
package com.obsavo.doctor.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.base.BaseCommAdapter;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.ScheduleTimeEntity;
import com.obsavo.doctor.interfaces.SchedulingManagementListener;

/**
 * 排班管理
 */
public class SchedulingManagementAdapter extends BaseCommAdapter<ScheduleTimeEntity> {

    private SchedulingManagementListener schedulingManagementListener;

    /**
     * It starts at -1, which matches no position, so no field regains focus until a touch or a
     * delete records a row.
     */
    int mCurrentTouchedIndex = -1;  // 记录触摸的EditText索引
    /**
     * It stays 0 until the first touch, and 0 restores neither field.
     */
    int selectType = 0;  // 1.费用，2.地址
    private LayoutInflater inflater;

    public SchedulingManagementAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is ignored and a new row is inflated on every call, so each bind starts from
        // views with no listeners or tags from earlier positions.
        convertView = inflater.inflate(R.layout.common_scheduling_management_item, null);
        final TextView tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
        final TextView tvEndTime = (TextView) convertView.findViewById(R.id.tvEndTime);
        final EditText edCost = (EditText) convertView.findViewById(R.id.edCost);
        final EditText edAddress = (EditText) convertView.findViewById(R.id.edAddress);
        final TextView tvDeleteScheduling = (TextView) convertView.findViewById(R.id.tvDeleteScheduling);
        final LinearLayout lineBg = (LinearLayout) convertView.findViewById(R.id.lineBg);

        final ScheduleTimeEntity schedulingEntity = (ScheduleTimeEntity) getItem(position);

        if (schedulingEntity != null) {
            tvStartTime.setText(schedulingEntity.getStartTime() == null ? "" : schedulingEntity.getStartTime());
            tvEndTime.setText(schedulingEntity.getEndTime() == null ? "" : schedulingEntity.getEndTime());
            if (!TextUtils.isEmpty(schedulingEntity.getPrice())) {
                edCost.setText(schedulingEntity.getPrice());
                // The cursor goes after the last character so typing continues at the end: for a
                // price of 120 it sits at index 3.
                edCost.setSelection(schedulingEntity.getPrice().length());
            } else {
                edCost.setText("");
                edCost.setSelection(0);
            }
            if (!TextUtils.isEmpty(schedulingEntity.getAddress())) {
                edAddress.setText(schedulingEntity.getAddress());
                edAddress.setSelection(schedulingEntity.getAddress().length());
            } else {
                edAddress.setText("");
                edAddress.setSelection(0);
            }
        }

        lineBg.setVisibility(View.VISIBLE);
        edCost.setOnTouchListener(new OnEditTextTouched(position, 1));
        // Both fields drop focus first, and only the field recorded by the last touch asks for it
        // back below, so at most one row holds focus after a rebuild.
        edCost.clearFocus();
        edAddress.setOnTouchListener(new OnEditTextTouched(position, 2));
        edAddress.clearFocus();
        // 重新获取焦点
        if (position == mCurrentTouchedIndex) {
            // A remembered row with selectType still 0 focuses neither field; this can happen when
            // a delete comes before any touch.
            if (selectType == 1) {
                edCost.requestFocus();
            } else if (selectType == 2) {
                edAddress.requestFocus();
            }
        }

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (schedulingManagementListener != null) {

                    schedulingManagementListener.setStartTime(schedulingEntity, position);

                }
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (schedulingManagementListener != null) {

                    schedulingManagementListener.setEndTime(schedulingEntity, position);
                }
            }
        });

        tvDeleteScheduling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (schedulingManagementListener != null) {
                    // The deleted row's position is remembered as well, so on the next bind the
                    // last touched field type is focused on the row at that position.
                    mCurrentTouchedIndex = position;
                    schedulingManagementListener.deleteScheduling(schedulingEntity, position);

                }
            }
        });

        if (edCost.getTag() != null && edCost.getTag() instanceof TextWatcher) {
            edCost.removeTextChangedListener((TextWatcher) edCost.getTag());
        }
        TextWatcher dobWacher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text clears the cost by reporting null.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    schedulingManagementListener.setCost(null, position);
                } else if (schedulingManagementListener != null) {
                    // Text that is not a valid number, such as "." alone, is ignored.
                    Double cost;
                    try {
                        cost = Double.valueOf(TextUtils.isEmpty(s.toString().trim()) ? "0" : s.toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // A value above the cap is rewritten. Typing 6000 shows the toast, sets the
                    // field to 5000 and reports 5000. setText fires this watcher again with 5000,
                    // which is not above the cap, so the else branch reports it once more.
                    if (cost > 5000) {
                        CustomToast.showToast("费用价格最高只能为5000");
                        edCost.setText("5000");
                        schedulingManagementListener.setCost("5000", position);
                    } else {
                        // The trimmed text is reported, not the parsed Double, so " 12.50 " is
                        // passed on as 12.50.
                        schedulingManagementListener.setCost(TextUtils.isEmpty(s.toString().trim()) ? null : s.toString().trim(), position);
                    }
                }
            }
        };
        edCost.addTextChangedListener(dobWacher);
        // Keeping the watcher in the tag lets the check above find it and detach it before another
        // one is added to the same field.
        edCost.setTag(dobWacher);


        if (edAddress.getTag() != null && edAddress.getTag() instanceof TextWatcher) {
            edAddress.removeTextChangedListener((TextWatcher) edAddress.getTag());
        }
        TextWatcher addressWacher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text is reported as null, so clearing the address clears it in the
                // entity. The untrimmed text is passed on.
                if (schedulingManagementListener != null) {
                    schedulingManagementListener.setAddress(TextUtils.isEmpty(s.toString().trim()) ? null : s.toString(), position);
                }
            }
        };
        edAddress.addTextChangedListener(addressWacher);
        edAddress.setTag(addressWacher);
        return convertView;
    }

    public void setSchedulingManagementListener(SchedulingManagementListener schedulingManagementListener) {
        this.schedulingManagementListener = schedulingManagementListener;
    }

    /**
     * Records which row and which field, cost or address, a finished touch landed on, so getView
     * can restore focus there.
     */
    private class OnEditTextTouched implements View.OnTouchListener {

        private int position;
        private int type;

        public OnEditTextTouched(int position, int type) {
            this.position = position;
            this.type = type;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only the lift of the finger is recorded, so down and move events leave the
            // remembered field unchanged.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                mCurrentTouchedIndex = position;
                selectType = type;
            }
            // Returning false leaves the event unconsumed, so the EditText still takes focus and
            // places its cursor as usual.
            return false;
        }
    }

    private final class ViewHolder {
        private TextView tvStartTime;
        private TextView tvEndTime;
        private TextView tvCost;
        private TextView tvDeleteScheduling;

        private EditText edAddress;
        private EditText edCost;

        private LinearLayout lineBg;
    }
}
