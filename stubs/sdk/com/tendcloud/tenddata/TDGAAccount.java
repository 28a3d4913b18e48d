/*
 * Stand-in for the TalkingData analytics account (see TalkingDataGA): keeps the current account.
 */
package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Only logs and keeps accounts, while TalkingData's SDK reports them to its servers.
 */
public class TDGAAccount {
	static TDGAAccount account;
	private final String accountId;
	private AccountType type;

	public enum AccountType {
		ANONYMOUS
	}

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		account = new TDGAAccount(accountId);
		Log.i(TalkingDataGA.TAG, "account " + accountId);
		return account;
	}

	public void setAccountType(AccountType type) {
		this.type = type;
		Log.i(TalkingDataGA.TAG, "account type " + this);
	}

	@Override
	public String toString() {
		return accountId + " (" + type + ")";
	}
}
