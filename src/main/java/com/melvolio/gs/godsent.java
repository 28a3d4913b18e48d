/*
 * Bridges a Cocos2d-x game's native code to Android services: static methods called from native
 * code start carrier billing, report purchase analytics to TalkingData and run ad and connectivity
 * checks. onCreate must run first, because it stores the activity in activity2, starts the billing
 * and analytics SDKs and builds mHandler. A purchase runs paymentrecord, then mHandler, which maps
 * the index to pay codes, then pay, which picks the GameInterface route on CMCC or DalbevexBilling
 * otherwise. Both billing routes post a BillingResultBean to mPayResultHandler, which shows a
 * toast, reports to PayService and clears the shared paymentindex.
 */
package com.melvolio.gs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.dalbevex.billing.OnPayCallback;
import cn.dalbevex.billing.DalbevexBilling;
import cn.dalbevex.billing.domain.BillingResultBean;
import cn.dalbevex.billing.domain.OperatorType;
import cn.dalbevex.billing.domain.PayChannelType;
import cn.dalbevex.billing.utils.AssertCommentUtilt;
import cn.dalbevex.billing.utils.LogUtils;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.lib.Cocos2dxActivity;

public class godsent extends Cocos2dxActivity {

	private static int RC_SIGN_IN = 9001;
	private static boolean mResolvingConnectionFailure = false;
	private static boolean mAutoStartSignInFlow = true;
	private static boolean mSignInClicked = false;
	static boolean mExplicitSignOut = false;
	static boolean mInSignInFlow = false;
	public static boolean adsIsAble;
	public static String payload;
	final static String LEADERBOARD_ID_STAR = "CgkIhZHfyNEXEAIQAQ";
	public static Activity activity2;
	static ProgressDialog progress;
	/**
	 * Shared purchase index: written by paymentrecord, read by mHandler to choose pay codes and by
	 * mPayResultHandler for toasts and PayService.resultFail, then reset to 0 once a success,
	 * failure or cancel result is handled.
	 */
	static int paymentindex = 0;
	static int paymentSuccess = 0;
	
	/**
	 * Only the initializer sets this here; while it stays 0, both showBee7GameWall methods take
	 * their failure branch even when online.
	 */
	static int isBee7Available = 0; //0=setdefault 1=Yes 2=No 
	private static int REQUEST_LEADERBOARD = 9002;
	private static int REQUEST_ACHIEVEMENTS = 9003;
	private static int REQUEST_SAVEDGAMES = 9004;
	private static String ach_list[] = { "CgkIhZHfyNEXEAIQAg","CgkIhZHfyNEXEAIQAw","CgkIhZHfyNEXEAIQBA",
			"CgkIhZHfyNEXEAIQBQ","CgkIhZHfyNEXEAIQBg","CgkIhZHfyNEXEAIQBw","CgkIhZHfyNEXEAIQCA",
			"CgkIhZHfyNEXEAIQCQ","CgkIhZHfyNEXEAIQCg","CgkIhZHfyNEXEAIQCw","CgkIhZHfyNEXEAIQDA",
			"CgkIhZHfyNEXEAIQDQ","CgkIhZHfyNEXEAIQDg","CgkIhZHfyNEXEAIQDw","CgkIhZHfyNEXEAIQEA",
			"CgkIhZHfyNEXEAIQEw","CgkIhZHfyNEXEAIQFA","CgkIhZHfyNEXEAIQFQ","CgkIhZHfyNEXEAIQFg",
			"CgkIhZHfyNEXEAIQFw"};


	static int connecttype = 0;
	static int connectdata = 0;
	private boolean mIntentInProgress;

	static ConnectionDetector cd;

	/**
	 * Built in onCreate, so paymentrecord throws a NullPointerException if native code calls it
	 * before the activity is created.
	 */
	private static Handler mHandler;

	private static LinearLayout layout2;

	static {
		// Loads the native game library when the class is initialised, before any native code can
		// call back into the static methods below.
		System.loadLibrary("game");
	}

	private static final String BEE7_VENDOR_ID = "";
	private static final String BEE7_VENDOR_KEY = "";
	private static final String BEE7_API_KEY = "YOUR_BEE7_API_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Static methods reach the activity through this field; it holds the most recently created
		// instance.
		activity2 = this;
		adsIsAble = false;	
		
		// The billing SDK is initialised before any pay call; GameInterface is set up only on CMCC
		// devices, matching the only devices that later call payCM.
		DalbevexBilling.getInstance().initBillingSDK(activity2);
		if(AssertCommentUtilt.getOperator(activity2)== OperatorType.CMCC){
			GameInterface.initializeApp(activity2);
		}
		
		TalkingDataGA.init(activity2, "YOUR_TALKINGDATA_APP_ID","TokDalangCN001");
		// The analytics account is anonymous and keyed by the device id, so purchases are grouped
		// per device.
		TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(activity2));
	    account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_LEFT);

		
		String showadsstr = "0";
		SharedPreferences pref = activity2
				.getApplicationContext().getSharedPreferences("MyPref",
						MODE_PRIVATE);// MODE_PRIVATE
		// A missing "removeads" preference counts as "0", which means ads are not removed.
		if (pref.getString("removeads", null) != null) {
			showadsstr = pref.getString("removeads", null);
		}
		if (showadsstr.equalsIgnoreCase("0")) {
		}
		

		/**
		 * HANDLER
		 */
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				String idmsg = "001";
				String idmsgEgame = "001";
				String idorder = "001";
				// paymentindex is static and is set by paymentrecord just before the message is
				// sent, so this chain reads the last recorded index. Indices 44, 45 and 46 reuse
				// the codes of 31, 41 and 42. 45 and 46 also get a purchase toast in mPayResultHandler.
				if (paymentindex == 21) {
					idmsg = "004";
					idmsgEgame = "TOOL4";
					idorder = "300000金币";
				} else if (paymentindex == 22) {
					idmsg = "003";
					idmsgEgame = "TOOL3";
					idorder = "100000金币";
				} else if (paymentindex == 23) {
					idmsg = "002";
					idmsgEgame = "TOOL2";
					idorder = "20000金币";
				} else if (paymentindex == 24) {
					idmsg = "010";
					idmsgEgame = "TOOL10";
					idorder = "体力";
				} else if (paymentindex == 31 || paymentindex == 44) {
					idmsg = "005";
					idmsgEgame = "TOOL5";
					idorder = "龙塔";
				} else if (paymentindex == 32) {
					idmsg = "006";
					idmsgEgame = "TOOL6";
					idorder = "血瓶";
				} else if (paymentindex == 33) {
					idmsg = "007";
					idmsgEgame = "TOOL7";
					idorder = "佣兵";
				} else if (paymentindex == 34) {
					idmsg = "008";
					idmsgEgame = "TOOL8";
					idorder = "兴奋剂";
				} else if (paymentindex == 35) {
					idmsg = "009";
					idmsgEgame = "TOOL9";
					idorder = "城墙";
				} else if (paymentindex == 41 || paymentindex == 45) {
					idmsg = "011";
					idmsgEgame = "TOOL11";
					idorder = "特惠礼包";
				} else if (paymentindex == 42 || paymentindex == 46) {
					idmsg = "012";
					idmsgEgame = "TOOL12";
					idorder = "豪华礼包";
				} else if (paymentindex == 43) {
					idmsg = "001";
					idmsgEgame = "TOOL1";
					idorder = "洗点";
				}
				// idmsg is passed both as the CM code and as the unicom code; only the egame code
				// differs.
				pay(idorder, idmsg, idmsg, idmsgEgame);
			}

		};

	}

	/********************************************************************************
	 * Activity Override Functions Start
	 ********************************************************************************/

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		

	};

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();

		TalkingDataGA.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		TalkingDataGA.onPause(this);
	}

	public void adAvailabilityResponse(boolean available, int error) {

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		
		// Results for these three request codes are consumed here and never reach the superclass;
		// every other code is passed on.
		if (requestCode == REQUEST_LEADERBOARD
				|| requestCode == REQUEST_ACHIEVEMENTS
				|| requestCode == REQUEST_SAVEDGAMES) {

		} else {
			super.onActivityResult(requestCode, resultCode, intent);

		}
	}


	/********************************************************************************
	 * Activity Override Functions End
	 ********************************************************************************/

	/**
	 * FOR JNI USE
	 * 
	 * */
	public static void paymentrecord(int i) {

		// The index has to be stored before sending, because the message carries no data and
		// handleMessage reads the static field; what = 1 is never checked.
		paymentindex = i;
		Message message = new Message();
		message.what = 1;
		mHandler.sendMessage(message);

	}

	public static void showExitAds(int i) {
		// Finishes the activity whatever i is.
		activity2.finish();
	}

	public static void showLoadingAds(int i) {
		String showloadingads = "0";
		SharedPreferences pref = activity2
				.getApplicationContext().getSharedPreferences("MyPref",
						MODE_PRIVATE);// MODE_PRIVATE
		if (pref.getString("removeads", null) != null) {
			showloadingads = pref.getString("removeads", null);
		}
		if (showloadingads.equalsIgnoreCase("0")) {
		}
	}

	public static void showFloatingAds(int i) {

	}

	public static void getInternetConnection(int i) {

	}

	public static void showLoading(int i) {

	}

	public static void showMoreGames(int i) {

		// A fresh ConnectionDetector replaces the shared cd on every call.
		cd = new ConnectionDetector(activity2);
		if (cd.isConnectingToInternet()) {
			activity2.runOnUiThread(new Runnable() {
				public void run() {
				}
			});

		}

	}

	public static void showLuckyDrawAds(int i) {

		cd = new ConnectionDetector(activity2);
		if (cd.isConnectingToInternet()) {
			activity2.runOnUiThread(new Runnable() {
				public void run() {
				}
			});

		}

	}

	public static void getGoogleGameCenterAchivement() {
	}

	// LEADERBOARD & ACHIEVEMENT
	public static void achievement(int i) {

		
		
	}
	
	/**
	 * Maps a gold purchase id to a CNY price, an amount of virtual currency and an order id, then
	 * reports a charge request on the UI thread. Example: id 201 reports order "003", 8 CNY for
	 * 100000 金币. The order ids are the same codes mHandler sends as pay codes. An unknown id still
	 * reports an empty order id with zero amounts.
	 */
	public static void purchasedGoldAnalytics(int id) {
		int amount = 0;
		int currencyAmount = 0;
		String currencyType = "金币";
		String orderId = "";

	
		    if (id == 200) {
			   amount = 15;
			   currencyAmount = 300000;
			   currencyType = "金币";
			   orderId= "004";
		    } else if (id == 201) {
			   amount = 8;
			   currencyAmount = 100000;
			   currencyType = "金币";
			   orderId= "003";

		    } else if (id == 202) {
			   amount = 2;
			   currencyAmount = 20000;
			   currencyType = "金币";
			   orderId= "002";

		    } else if (id == 203) {
			   amount = 5;
			   currencyAmount = 5;
			   currencyType = "体力";
			   orderId= "010";
		    } 

		// Copied into finals so the anonymous Runnable can capture them.
		final int amounts = amount;
		final int currencyAmounts = currencyAmount;
		final String currencyTypes = currencyType;
		final String orderIds = orderId;

		activity2.runOnUiThread(new Runnable() {
			public void run() {
				TDGAVirtualCurrency.onChargeRequest(orderIds, currencyTypes, amounts, "CNY", currencyAmounts, "JD");

			}
		});

	}
	
	/**
	 * Same reporting as purchasedGoldAnalytics for items: id 300 is 19 CNY for 1 龙塔 (order "005"),
	 * and ids 301 to 304 are each 5 CNY for 10 units. Any other id reports an empty type and order
	 * id.
	 */
	public static void purchasedGiftAnalytics(int id) 
	{
		int amount = 0;
		int currencyAmount = 0;
		String currencyType = "";
		String orderId = "";

		
			if (id == 300) {
				amount = 19;
				currencyAmount = 1;
				currencyType = "龙塔";
				orderId ="005";
			} else if (id == 301) {
				amount = 5;
				currencyAmount = 10;
				currencyType = "血瓶";
				orderId ="006";
		    } else if (id == 302) {
				amount = 5;
				currencyAmount = 10;
				currencyType = "佣兵";
				orderId ="007";
		    } else if (id == 303) {
				amount = 5;
				currencyAmount = 10;
				currencyType = "兴奋剂";
				orderId ="008";
		    }  else if (id == 304) {
				amount = 5;
				currencyAmount = 10;
				currencyType = "城墙";
				orderId ="009";
		    } 	
		
		
		final int amounts = amount;
		final int currencyAmounts = currencyAmount;
		final String currencyTypes = currencyType;
		final String orderIds = orderId;
		
		activity2.runOnUiThread(new Runnable() {
			public void run() {
				TDGAVirtualCurrency.onChargeRequest(orderIds, currencyTypes, amounts, "CNY", currencyAmounts, "JD");
			}
		});
	}
	
	/**
	 * Reports the two gift packs and the 洗点 purchase (ids 400 to 402, orders "011", "012" and
	 * "001") as charge requests, each for one unit.
	 */
	public static void gameStageAnalytics(int id) 
	{
		int amount = 0;
		int currencyAmount = 0;
		String currencyType = "";
		String orderId = "";

		
			if (id == 400) {
				amount = 6;
				currencyAmount = 1;
				currencyType = "特惠礼包";
				orderId ="011";
			} else if (id == 401) {
				amount = 15;
				currencyAmount = 1;
				currencyType = "豪华礼包";
				orderId ="012";
		    } else if (id == 402) {
				amount = 15;
				currencyAmount = 1;
				currencyType = "洗点";
				orderId ="001";
		    } 	
		
		
		final int amounts = amount;
		final int currencyAmounts = currencyAmount;
		final String currencyTypes = currencyType;
		final String orderIds = orderId;
		
		activity2.runOnUiThread(new Runnable() {
			public void run() {
				TDGAVirtualCurrency.onChargeRequest(orderIds, currencyTypes, amounts, "CNY", currencyAmounts, "JD");
			}
		});
	}
	
	public static void itemUsedAnalytics(int id) {
		activity2.runOnUiThread(new Runnable() {
			public void run() {
			}
		});

	}

	/**
	 * Expects "id&mapId", for example "3&7": dataId becomes 4 and mapId 7, so raw ids 1 to 9 land
	 * in the 2 to 10 range. Input without "&" throws ArrayIndexOutOfBoundsException, and
	 * non-numeric parts throw NumberFormatException.
	 */
	public static void upgradeLog(String DataID) {

		String[] items = DataID.split("&");
		String destId = items[0];
		String destmapId = items[1];

		int dataId = Integer.parseInt(destId) + 1;
		int mapId = Integer.parseInt(destmapId);

		if (dataId >= 2 && dataId <= 10) {
			activity2.runOnUiThread(new Runnable() {
				public void run() {
				}
			});
		} else {
			activity2.runOnUiThread(new Runnable() {
				public void run() {
				}
			});
		}
	}

	/************** BEE7 START **************/
	
	public static void showBee7GameWall(){
		cd = new ConnectionDetector(activity2);
		// When online and the flag is 2, neither branch runs anything; offline, or with the flag
		// at 0, the failure path runs.
		if (cd.isConnectingToInternet()&& isBee7Available!=0) {
			if (isBee7Available == 1) {
				activity2.runOnUiThread(new Runnable() {
					public void run() {
					}
				});
			}
		}else{
			activity2.runOnUiThread(new Runnable() {
				public void run() {
					// The fixed code 6 is reported to PayService as a failure, in place of a
					// purchase index.
					PayService.resultFail(6);
				}
			});
		}
		

	}
	
	public static void showBee7GameWall2(){
		cd = new ConnectionDetector(activity2);
		if (cd.isConnectingToInternet()&& isBee7Available!=0) {
			if (isBee7Available == 1) {
				activity2.runOnUiThread(new Runnable() {
					public void run() {
					}
				});
			}
		}else{
			activity2.runOnUiThread(new Runnable() {
				public void run() {
					// The second variant tells the user about the connection with a toast and does
					// not report to PayService.
					Toast.makeText(activity2, "Connection error. Please connect to internet to continue or try again later.", Toast.LENGTH_SHORT).show();
				}
			});
		}
		

	}

	/************** BEE7 END ****************/
	
	   public static void show360Banner() {
			
		    int showads = 0;
			String showadsstr = "0";
			SharedPreferences pref = activity2
					.getApplicationContext().getSharedPreferences("MyPref",
							MODE_PRIVATE);// MODE_PRIVATE
			if (pref.getString("removeads", null) != null) {
				showadsstr = pref.getString("removeads", null);
			}
			// showads becomes 1 only while "removeads" is absent or "0"; the three banner methods
			// below repeat this check.
			if (showadsstr.equalsIgnoreCase("0")) {
				showads = 1;

			}
			if (showads == 1) {
				activity2.runOnUiThread(new Runnable() {
					public void run() {
						
					}
				});
			}
			
	   }
	   
	   public static void close360Banner() {
		    int showads = 0;
			String showadsstr = "0";
			SharedPreferences pref = activity2
					.getApplicationContext().getSharedPreferences("MyPref",
							MODE_PRIVATE);// MODE_PRIVATE
			if (pref.getString("removeads", null) != null) {
				showadsstr = pref.getString("removeads", null);
			}
			if (showadsstr.equalsIgnoreCase("0")) {
				showads = 1;

			}
			if (showads == 1) {
				activity2.runOnUiThread(new Runnable() {
					public void run() {
						
					}
				});
			}
			
	   }
	   
	    public static void showBanner() {
			 int showads = 0;
				String showadsstr = "0";
				SharedPreferences pref = activity2
						.getApplicationContext().getSharedPreferences("MyPref",
								MODE_PRIVATE);// MODE_PRIVATE
				if (pref.getString("removeads", null) != null) {
					showadsstr = pref.getString("removeads", null);
				}
				if (showadsstr.equalsIgnoreCase("0")) {
					showads = 1;

				}
				if (showads == 1) {
					activity2.runOnUiThread(new Runnable() {
						public void run() {
							
						}
					});
				}
				
		   }

		   public static void closeBanner() {
			    int showads = 0;
				String showadsstr = "0";
				SharedPreferences pref = activity2
						.getApplicationContext().getSharedPreferences("MyPref",
								MODE_PRIVATE);// MODE_PRIVATE
				if (pref.getString("removeads", null) != null) {
					showadsstr = pref.getString("removeads", null);
				}
				if (showadsstr.equalsIgnoreCase("0")) {
					showads = 1;

				}
				if (showads == 1) {
					activity2.runOnUiThread(new Runnable() {
						public void run() {
							
						}
					});
				}
				
		   }   
		   
		   
	/** FOR JNI USE END **/
		   
		   
		   public void pay(final String action, String cmCode, String unicom, String egame) {
				pay(action, "", cmCode, unicom, egame);
			}

			public void pay(final String action, String mmCode, String cmCode, String unicom, String egame) {
				// Only CMCC devices initialised GameInterface in onCreate, so only they take the
				// direct route. Every other operator goes through DalbevexBilling.
				if (AssertCommentUtilt.getOperator(this) == OperatorType.CMCC) {
					payCM(action, cmCode);
				}else{
					// Each call replaces the SDK's pay listener, so only the callback from the
					// latest pay call is active; it hands the result to mPayResultHandler as
					// message 0.
					DalbevexBilling.getInstance().setOnPayListener(new OnPayCallback() {

						@Override
						public void onPayResult(BillingResultBean resultBean) {
							mPayResultHandler.obtainMessage(
									0, resultBean).sendToTarget();

						}
					});
					DalbevexBilling.getInstance().pay(action, cmCode, unicom, egame);
				}
			}

			public void payCM(final String action, String payCode) {
				try {
					// If doBilling throws, the catch only prints the stack trace: no result is
					// posted, PayService gets no callback and paymentindex keeps its value.
					GameInterface.doBilling(activity2, true, true,
							payCode, null, new GameInterface.IPayCallback() {
						public void onResult(int resultCode,
								String billingIndex, Object obj) {
							LogUtils.i("cocos2d cm error:"+resultCode);
							BillingResultBean bean = new BillingResultBean();
							bean.action=action;
							// On this route the pay code in the result is the billingIndex given
							// by the callback, and it is what mPayResultHandler later reports to
							// TalkingData.
							bean.payCode=billingIndex;
							bean.from=PayChannelType.CMCC_CM;
							// 1 = success, 2 = failure, anything else is treated as cancelled
							switch (resultCode) {
							case 1:
							    bean.status=1;
							    break;
							case 2:
								bean.status=2;
								break;
							default:
							    bean.status=3;	
								break;
							}
							// Both billing routes post the same BillingResultBean shape to
							// mPayResultHandler, so toasts and PayService callbacks always run on the
							// main thread.
							mPayResultHandler.obtainMessage(
									0, bean)
									.sendToTarget();
						}
					});
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			
			/**
			 * Created during construction of the activity, so its messages are handled on the main
			 * thread. Status values other than 1, 2 and 3 are ignored and leave paymentindex
			 * unchanged.
			 */
			private Handler mPayResultHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					BillingResultBean bean = (BillingResultBean) msg.obj;
					LogUtils.i("cocos2d handleMessage--payCode:"+bean.payCode+"  action:"+bean.action);
					switch (bean.status) {
					case 1:
						//add by TalkingData
				    	TDGAVirtualCurrency.onChargeSuccess(bean.payCode);
			            if(paymentindex == 45 || paymentindex == 46){	
			    			String result = "";
			    			if(paymentindex == 45){
			    				result = "购买特惠礼包成功！";
			    			}else if(paymentindex == 46){
			    				result = "购买豪华礼包成功！";
			    			}
			    			Toast.makeText(godsent.this, result, Toast.LENGTH_SHORT)
			    					.show();
			            }
			            // Cleared before resultSuccess so the next purchase starts from 0; the
			            // toast check above has to read the index before this reset.
			            paymentindex = 0;
			    		PayService.resultSuccess();
						break;
					case 2:
						Toast.makeText(godsent.this,bean.action+":支付失败",
								Toast.LENGTH_LONG).show();
				// PayService receives the index of the failed purchase, so the reset to 0 must
				// stay after this call; the cancel case below follows the same order.
				PayService.resultFail(paymentindex);
					paymentindex = 0;
						break;
					case 3:
						Toast.makeText(godsent.this,bean.action+":支付取消",
								Toast.LENGTH_LONG).show();
						PayService.resultFail(paymentindex);
					paymentindex = 0;
						break;	
					default:
						break;
					}
					
				}
			};

}
