// Stand-in for the billing SDK's customer info: whether the customer has an active entitlement.
package com.revenuecat.purchases;

public class CustomerInfo {
	private final boolean active;

	public CustomerInfo(boolean active) {
		this.active = active;
	}

	public boolean hasActiveEntitlement() {
		return active;
	}
}
