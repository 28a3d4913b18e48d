/*
 * The SIM operators that AssertCommentUtilt.getOperator reports, with UNKNOWN for every other
 * case.
 */
package cn.dalbevex.billing.domain;

public enum OperatorType {
	CMCC, UNICOM, TELECOM, UNKNOWN
}
