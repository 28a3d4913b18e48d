/*
 * Routes a purchase to the billing SDK of the operator that AssertCommentUtilt.getOperator
 * reports, and turns each SDK's own result callback into a BillingResultBean handed to the shared
 * OnPayCallback. Setup comes in two steps: initApplicationSDK needs only a Context and prepares
 * CMCC and UNICOM, while initBillingSDK stores the Activity used by every pay call and initialises
 * EgamePay for TELECOM. pay, payCM, payUnicom and payEgame all use that stored Activity, so
 * initBillingSDK or the Activity constructor has to run first. The bean's status is 1, 2 or 3,
 * chosen per channel from that channel's result codes.
 */
package cn.dalbevex.billing;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.dalbevex.billing.domain.BillingResultBean;
import cn.dalbevex.billing.domain.OperatorType;
import cn.dalbevex.billing.domain.PayChannelType;
import cn.dalbevex.billing.utils.AssertCommentUtilt;
import cn.dalbevex.billing.utils.LogUtils;

import com.unicom.dcLoader.Utils;
import com.melvolio.gs.PayService;
import com.melvolio.gs.godsent;

import java.util.HashMap;
import java.util.Map;

public class DalbevexBilling {
	/**
	 * Created lazily by getInstance with the no-argument constructor, so the shared instance has
	 * no Activity until initBillingSDK is called; the Activity constructor never assigns this
	 * field.
	 */
	private static DalbevexBilling instance = null;
	Activity mActivity;

	public static DalbevexBilling getInstance() {
		if (instance == null) {
			instance = new DalbevexBilling();
		}
		return instance;
	}

	public DalbevexBilling() {

	}

	public DalbevexBilling(Activity activity) {
		mActivity = activity;
		initBillingSDK(activity);
	}

	/**
	 * Takes only a Context, so it can run from Application.onCreate; the UNICOM listener given
	 * here has an empty body, so nothing is reported through it.
	 */
	public void initApplicationSDK(Context context) {
			OperatorType operator = AssertCommentUtilt.getOperator(context);
			switch (operator) {
			case CMCC:
				System.loadLibrary("megjb");
				break;
			case UNICOM:
				Utils.getInstances().initSDK(context,
						new Utils.UnipayPayResultListener() {

							@Override
							public void PayResult(String payCode, int flag,
									int flag2, String error) {

							}
						});
				break;
			case TELECOM:

				break;

			}
		
	}
	/**
	 * EgamePay.init is called only here, so TELECOM payments depend on this call having run.
	 */
	public void initBillingSDK(Activity activity) {	
		mActivity = activity;
		OperatorType operator = AssertCommentUtilt.getOperator(mActivity);
		switch (operator) {
		case CMCC:

			break;
		case UNICOM:
			
			break;
		case TELECOM:
			EgamePay.init(activity);
			break;

		}

	}

	/**
	 * Read inside the SDK callbacks when a result arrives, so whichever listener is set at that
	 * moment gets the bean, not necessarily the one set when pay started.
	 */
	OnPayCallback mOnPayCallback;

	public void pay(final String action,String cmPayCode, String unicomPayCode, String egamePayCode,OnPayCallback payCallback) {
		this.setOnPayListener(payCallback);
		pay(action,cmPayCode, unicomPayCode, egamePayCode);
	}
	

	public void pay(final String action,String cmPayCode, String unicomPayCode, String egamePayCode) {		
		// getInstance alone leaves mActivity null; in that case the request is dropped with a log
		// and no callback fires.
		if (mActivity == null) {
			LogUtils.e("not init");
			return;
		}
		// Looked up on every call; each operator uses only its own pay code argument and ignores
		// the others.
		OperatorType operator = AssertCommentUtilt.getOperator(mActivity);
		switch (operator) {
		case CMCC:
			// China Mobile billing is not triggered from here
			break;
		case UNICOM:
			payUnicom(action,unicomPayCode);
			break;
		case TELECOM:
			payEgame(action,egamePayCode);
			break;
		// Any other operator shows a long toast on godsent.activity2 and calls
		// PayService.resultFail(1), which passes the stored purchaseId to the native CanclePay
		// without touching mOnPayCallback.
		default:
			Toast.makeText(godsent.activity2, "支付失败",
					Toast.LENGTH_LONG).show();
	        PayService.resultFail(1);
			break;

		}
	}

	public void setOnPayListener(OnPayCallback listener) {
		mOnPayCallback = listener;
	}


	public void payCM(final String action,String cmPayCode) {
		GameInterface.doBilling(mActivity, true, true, cmPayCode, null,
				new GameInterface.IPayCallback() {

					@Override
					public void onResult(int resultCode, String billingIndex, Object obj) {// 计费结果
						LogUtils.i("cm error:"+resultCode);
						 BillingResultBean bean = new BillingResultBean();
						 bean.action = action;
						 bean.payCode = billingIndex;
						 bean.from = PayChannelType.CMCC_CM;
							// Worked mapping: resultCode 1 gives status 1, 2 gives 2, and any
							// other code gives 3; billingIndex becomes payCode.
							switch (resultCode) {
							case 1:
								 bean.status = 1;
								 mOnPayCallback.onPayResult(bean);
								break;
							case 2:
								 bean.status = 2;
								 mOnPayCallback.onPayResult(bean);

								break;
							default:
								 bean.status = 3;
								 mOnPayCallback.onPayResult(bean);
								break;
							}
					}
				});		
	}

	public void payUnicom(final String action,String unicomPayCode) {
		Utils.getInstances().pay(mActivity, unicomPayCode,
				new Utils.UnipayPayResultListener() {

					@Override
					public void PayResult(String payCode, int flag, int flag2,
							String error) {

						LogUtils.i("unicom error:"+error+"flag:"+flag+"flag2"+flag2);
						BillingResultBean bean = new BillingResultBean();
						bean.action = action;
						bean.payCode = payCode;
						bean.from = PayChannelType.UNICOM_WSTORY;

						// Flags 1, 2 and 3 pass through as status; any other flag is only logged
						// and no callback fires for that payment.
						switch (flag) {
						case 1:
							bean.status = 1;
							mOnPayCallback.onPayResult(bean);
							break;
						case 2:
							bean.status = 2;
							mOnPayCallback.onPayResult(bean);
						
							break;

						case 3:
							bean.status = 3;
							mOnPayCallback.onPayResult(bean);
						
							break;
						default:
							break;
						}

					}
				});

	}

	/**
	 * The pay code goes in under toolsAlias, and each callback reads toolsAlias back from the
	 * params map it receives to fill payCode.
	 */
	public void payEgame(final String action,String egamePayCode) {
		HashMap<String, String> params = new HashMap<String, String>();
		// 传入计费代码
		params.put("toolsAlias", egamePayCode);
		// 传入优先方式
		params.put("priority", "sms");
		EgamePay.pay(mActivity, params, new EgamePayListener() {

			@Override
			public void paySuccess(Map<String, String> params) {
				String payCode = params.get("toolsAlias");
				BillingResultBean bean = new BillingResultBean();
				bean.status = 1;
				bean.action = action;
				bean.payCode = payCode;
				bean.from = PayChannelType.TELECOM_EGAME;
				mOnPayCallback.onPayResult(bean);					
			}

			@Override
			public void payFailed(Map<String, String> params, int errorCode) {
				LogUtils.i("egame error:"+errorCode);
				String payCode = params.get("toolsAlias");
				BillingResultBean bean = new BillingResultBean();
				bean.status = 2;
				bean.action = action;
				bean.payCode = payCode;
				bean.from = PayChannelType.TELECOM_EGAME;
				mOnPayCallback.onPayResult(bean);
			}

			@Override
			public void payCancel(Map<String, String> params) {
				String payCode = params.get("toolsAlias");
				BillingResultBean bean = new BillingResultBean();
				// Cancel reports the same status 2 as payFailed, so the callback cannot tell the
				// two apart.
				bean.status = 2;
				bean.action = action;
				bean.payCode = payCode;
				bean.from = PayChannelType.TELECOM_EGAME;
				mOnPayCallback.onPayResult(bean);

			}

		});

	}
}
