/*
 * Product pricing with base and VIP prices and a discount applied on request.
 */
package com.misaza.modernwar.model;

public final class PriceInfo
{
	public int productId;
	public double basePrice;
	public double vipPrice;
	public int quantity;
	public int discountPercent;
	public String currency;

	// Discounted price, truncated to two decimals.
	public final double getPrice(boolean vip)
	{
		if (vip) {
			// Example: vipPrice 9.99 and discountPercent 20 give 9.99 / 100 * 80 * 100 = 799.2,
			// cast to 799, then 7.99.
			return (int)(this.vipPrice / 100.0D * (100 - this.discountPercent) * 100.0D) / 100.0D;
		}
		return (int)(this.basePrice / 100.0D * (100 - this.discountPercent) * 100.0D) / 100.0D;
	}
}
