/*
 * Serializable holder of public fields with no behavior; callers set and read them directly.
 */
package com.lanreto.app.model;

import java.io.Serializable;

public class DiscountPay implements Serializable {

	public int id;
	public String orderid;
	public int pay_value;
	public int pay_type;
	public int pay_time;

	public String phone;
	public int coupon_id;
	public int coupon_money;
	public int discount;
	public int service_cost;
	public int paystatus;
	public int ssssid;
	public String ssss_check_id;
	public String ssssname;
}
