package com.obsavo.doctor.utils;

import com.obsavo.doctor.response.ScheduBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 按排班模板生成可选时段
 */
public class TimeSlotUtils {
    /** 每行显示的时段数 */
    public static final int SLOTS_PER_ROW = 4;

    /**
     * 从开始时间起每隔 interval 分钟一个时段（"HH:mm"），早于结束时间为止，每行 SLOTS_PER_ROW 个，均未选中
     */
    public static List<List<ScheduBean>> generateSlots(String start, String end, int interval) {
        List<List<ScheduBean>> rows = new ArrayList<>();
        if (interval <= 0) {
            return rows;
        }
        List<ScheduBean> row = null;
        for (int minute = toMinutes(start); minute < toMinutes(end); minute += interval) {
            if (row == null || row.size() == SLOTS_PER_ROW) {
                row = new ArrayList<>();
                rows.add(row);
            }
            ScheduBean bean = new ScheduBean();
            bean.setTime(String.format(Locale.CHINA, "%02d:%02d", minute / 60, minute % 60));
            row.add(bean);
        }
        return rows;
    }

    private static int toMinutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }
}
