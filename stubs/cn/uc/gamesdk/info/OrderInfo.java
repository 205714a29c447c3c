/*
 * Stand-in for the UC game SDK's paid order. The stand-in has no pay channels: pay way 0, no name.
 */
package cn.uc.gamesdk.info;

public class OrderInfo {
	private final String orderId;
	private final float orderAmount;

	public OrderInfo(String orderId, float orderAmount) {
		this.orderId = orderId;
		this.orderAmount = orderAmount;
	}

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public int getPayWay() {
		return 0;
	}

	public String getPayWayName() {
		return null;
	}
}
