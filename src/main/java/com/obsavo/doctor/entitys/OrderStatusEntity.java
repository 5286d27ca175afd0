/*
 * Carries an order status as a String and a scan status as an int, which stays 0 until setQrStatus
 * is called.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

public class OrderStatusEntity extends BaseEntity {
	//订单状态
	private String orderStatus;
	//扫码状态
	private int qrStatus;

	public int getQrStatus() {
		return qrStatus;
	}

	public void setQrStatus(int qrStatus) {
		this.qrStatus = qrStatus;
	}



	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
}
