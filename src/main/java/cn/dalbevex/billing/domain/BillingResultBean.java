/*
 * A record of public fields with no checks; for TELECOM_EGAME results payCode holds the tool
 * alias, such as TOOL3, not a numeric code.
 */
package cn.dalbevex.billing.domain;

/**
 * One purchase result: status 1 is paid, 2 failed and 3 cancelled; action is the item the game
 * asked for, payCode the code the channel charged and from the channel that answered.
 */
public class BillingResultBean {
	public int status;
	public String action;
	public String payCode;
	public PayChannelType from;
}
