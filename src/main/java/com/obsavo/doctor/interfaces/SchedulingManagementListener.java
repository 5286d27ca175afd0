package com.obsavo.doctor.interfaces;

import com.obsavo.doctor.entitys.ScheduleTimeEntity;

/**
 * 排班管理接口
 */
public interface SchedulingManagementListener {
	
	/**
	 * 设置地点
	 */
	public void setAddress(String address, int position);
	
	/**
	 * 金额
	 */
	public void setCost(String cost, int position);
	
	/**
	 * 点击开始时间
	 */
	public void setStartTime(ScheduleTimeEntity item, int position);
	
	/**
	 * 设置结束时间
	 */
	public void setEndTime(ScheduleTimeEntity item, int position);
	
	/**
	 * 删除此排班
	 */
	public void deleteScheduling(ScheduleTimeEntity item, int position);

}
