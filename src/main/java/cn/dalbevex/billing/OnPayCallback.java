/*
 * One-method listener that receives each finished purchase as a BillingResultBean.
 */
package cn.dalbevex.billing;

import cn.dalbevex.billing.domain.BillingResultBean;

/**
 * Receives the result of each purchase that DalbevexBilling routes.
 */
public interface OnPayCallback {
	void onPayResult(BillingResultBean resultBean);
}
