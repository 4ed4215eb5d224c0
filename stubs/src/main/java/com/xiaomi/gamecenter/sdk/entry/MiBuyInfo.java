// Stand-in for Xiaomi's game-center SDK: see MiCommplatform.
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

public class MiBuyInfo {
	private String cpOrderId;
	private int amount;
	private Bundle extraInfo = new Bundle();

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	// The order as the payment dialog lists it.
	@Override
	public String toString() {
		StringBuilder order = new StringBuilder("订单号: " + cpOrderId + "\n金额: " + amount);
		for (String key : extraInfo.keySet()) {
			order.append('\n').append(key).append(": ").append(extraInfo.getString(key));
		}
		return order.toString();
	}
}
