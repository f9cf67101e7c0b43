// Stand-in for the billing SDK's error answer.
package com.revenuecat.purchases;

public class PurchasesError {
}
