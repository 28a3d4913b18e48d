/*
 * The channel held in BillingResultBean.from; each one matches one OperatorType, in the same
 * order.
 */
package cn.dalbevex.billing.domain;

public enum PayChannelType {
	CMCC_CM, UNICOM_WSTORY, TELECOM_EGAME
}
