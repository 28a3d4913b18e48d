/*
 * Static bridge between the Cocos2d-x game layer and Java code. iapRequest takes an integer key,
 * records it in purchaseId, maps purchase keys to an SKU string in ITEM_SKU, and in a second,
 * independent pass sends the key to a godsent helper chosen by its range. Results go back through
 * the declared native methods. resultSuccess, resultFail and resultlogingoogle all read
 * purchaseId, so they reflect whichever key iapRequest stored last. The Activity itself only
 * forwards onCreate to Cocos2dxActivity.
 */
package com.melvolio.gs;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PayService extends Cocos2dxActivity {  
	private static final String TAG = "com.example.inappbilling";  
	//------------------billing-----------------------------
	public static int purchaseId;
	static Activity activity;
	static final int RC_REQUEST = 10001;

	/**
	 * Constant numbers line up with iapRequest keys: ITEM_SKU_1 to ITEM_SKU_7 match keys 21 to 27,
	 * ITEM_SKU_8 to ITEM_SKU_14 match keys 31 to 37, and ITEM_SKU_15 to ITEM_SKU_21 match keys 41
	 * to 47. For example, ITEM_SKU_8 holds item021, which key 31 selects.
	 */
	static final String ITEM_SKU_1 = "com.melvolio.tokdalang.item001";
	static final String ITEM_SKU_2 = "com.melvolio.tokdalang.item002";
	static final String ITEM_SKU_3 = "com.melvolio.tokdalang.item003";
	static final String ITEM_SKU_4 = "com.melvolio.tokdalang.item004";
	static final String ITEM_SKU_5 = "com.melvolio.tokdalang.item005";
	static final String ITEM_SKU_6 = "com.melvolio.tokdalang.item006";
	static final String ITEM_SKU_7 = "com.melvolio.tokdalang.item007";
	static final String ITEM_SKU_8 = "com.melvolio.tokdalang.item021";
	static final String ITEM_SKU_9 = "com.melvolio.tokdalang.item009";
	static final String ITEM_SKU_10 = "com.melvolio.tokdalang.item022";
	static final String ITEM_SKU_11 = "com.melvolio.tokdalang.item023";
	static final String ITEM_SKU_12 = "com.melvolio.tokdalang.item024";
	static final String ITEM_SKU_13 = "com.melvolio.tokdalang.item025";
	static final String ITEM_SKU_14 = "com.melvolio.tokdalang.item026";
	static final String ITEM_SKU_15 = "com.melvolio.tokdalang.item008";
	static final String ITEM_SKU_16 = "com.melvolio.tokdalang.item009";
	static final String ITEM_SKU_17 = "com.melvolio.tokdalang.item010";
	static final String ITEM_SKU_18 = "com.melvolio.tokdalang.item011";
	static final String ITEM_SKU_19 = "com.melvolio.tokdalang.item012";
	static final String ITEM_SKU_20 = "com.melvolio.tokdalang.item013";
	static final String ITEM_SKU_21 = "com.melvolio.tokdalang.item014";
    
    //LEADERBOARD KEY
    static final String LEADERBOARD_ID_STAR = "YOUR_LEADERBOARD_ID_STAR";
    static final String LEADERBOARD_ID_RICH = "YOUR_LEADERBOARD_ID_RICH";
    static final String LEADERBOARD_ID_KILLZOMBIE = "YOUR_LEADERBOARD_ID_KILLZOMBIE";
    static final String LEADERBOARD_ID_ACH = "YOUR_LEADERBOARD_ID_ACH";

    @Override 
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);     
    
	}
    
    public static void leaderboard(String point) {  
   }

	    public static void showInterstitialAd() {
	    }
	    
	    public static void stopInterstitialAd() {
	    }
	    
	    /**
	     * Runs two separate if-chains on the same key. The first resets ITEM_SKU to item001 and
	     * then overwrites it only for keys 21 to 27, 31 to 37 and 41 to 47. The second always runs
	     * afterwards. For example, key 33 sets item022 and then calls godsent.paymentrecord(33),
	     * while key 150 leaves item001 and calls godsent.achievement(150).
	     */
	    public static void iapRequest(int key) {
	    	     purchaseId = key;
	    	    Log.d("JniTest", "cocos2d iapRequest " + key);
	    	    // Resetting first means any key without its own SKU branch, such as 28 or 500,
	    	    // leaves item001 rather than the previous request's SKU.
	    	    ITEM_SKU = "com.melvolio.tokdalang.item001";
	    	    
	    	    
	    	    if (key == 21 )
 		 	 {
 					 ITEM_SKU = "com.melvolio.tokdalang.item001";
 		 	 } 	
	    	    else if (key == 22 )
 	 	 {
 				 ITEM_SKU = "com.melvolio.tokdalang.item002";
 	 	 	}
	    	    else if (key == 23 )
	 	 	{
				 ITEM_SKU = "com.melvolio.tokdalang.item003";
	 	 	}
	    	 
	    	    else if (key == 24 )
	 	 	{	 					 ITEM_SKU = "com.melvolio.tokdalang.item004";	 	 	}
	    	    else if (key == 25 )
	 	 	{					 ITEM_SKU = "com.melvolio.tokdalang.item005";	 	 	}
	    	    else if (key == 26 )
	 	 	{							 ITEM_SKU = "com.melvolio.tokdalang.item006";	 	 	}
	    	    else if (key == 27 )
	 	 	{						
	    	    	ITEM_SKU = "com.melvolio.tokdalang.item007";
	    	    	
	    	    }	
	    	    else if (key == 41 )
		 	 	{						
		    	    	ITEM_SKU = "com.melvolio.tokdalang.item008";
		    	    	
		    	    }	
	    	    else if (key == 42 )
		 	 	{						
		    	    	ITEM_SKU = "com.melvolio.tokdalang.item009";
		    	    	
		    	    }	
	    	    else if (key == 43 )
		 	 	{						
		    	    	ITEM_SKU = "com.melvolio.tokdalang.item010";
		    	    	
		    	    }	
	    	    else if (key == 44 )
		 	 	{						
		    	    	ITEM_SKU = "com.melvolio.tokdalang.item011";
		    	    	
		    	    }	
	    	    else if (key == 45 )
		 	 	{						
		    	    	ITEM_SKU = "com.melvolio.tokdalang.item012";
		    	    	
		    	    }	
	    	    else if (key == 46 )
		 	 	{						
		    	    	ITEM_SKU = "com.melvolio.tokdalang.item013";
		    	    	
		    	    }	
	    	    else if (key == 47 )
		 	 	{						
		    	    	ITEM_SKU = "com.melvolio.tokdalang.item014";
		    	    	
		    	    }	
	    	    else if (key == 31 )
		 	 	{						
		    	    	ITEM_SKU = "com.melvolio.tokdalang.item021";
		    	    	
		    	    }	
	    	    else if (key == 32 )
		 	 	{						
		    	    	ITEM_SKU = "com.melvolio.tokdalang.item009";
		    	    	
		    	    }	
	    	    else if (key == 33 )
		 	 	{						
		    	    	ITEM_SKU = "com.melvolio.tokdalang.item022";
		    	    	
		    	    }	
	    	    else if (key == 34 )
		 	 	{						
		    	    	ITEM_SKU = "com.melvolio.tokdalang.item023";
		    	    	
		    	    }	
	    	    else if (key == 35 )
		 	 	{						
		    	    	ITEM_SKU = "com.melvolio.tokdalang.item024";
		    	    	
		    	    }	
	    	    else if (key == 36 )
		 	 	{						
		    	    	ITEM_SKU = "com.melvolio.tokdalang.item025";
		    	    	
		    	    }	
	    	    else if (key == 37 )
		 	 	{						
		    	    	ITEM_SKU = "com.melvolio.tokdalang.item026";
		    	    	
		    	    }	
	    	   //----------god sent---------
	    	     if(key == 2 )
	    	     {
	    	    	 // This chain starts a new if, independent of the SKU chain, so purchase keys
	    	    	 // pass through both chains.
	    	    	 godsent.showExitAds(key);
	    	     	} 
	    	     else if(key == 1 )
	    	     {
	    	    	 // no action
	    	     }
	    	     else if(key == 3 )
	    	     {
	    	    	 godsent.showFloatingAds(key);
	    	     }
	    	     else if(key == 5 || key == 8 )
	    	     {
	    	    	 godsent.showFloatingAds(key);
	    	    	
	    	     }
	    	     
	    	    
	    	     else if(key == 4 || key == 6 || key == 9)
	    	     {
	    	    	 // Keys 4, 6 and 9 share this branch, and the key itself is passed on
	    	    	 // unchanged.
	    	    	 godsent.getInternetConnection(key);
	    	     }
	    	     else if(key == 7)
	    	     {
	    	    	 // no action
	    	     }
	    	     else if(key > 20 && key < 30 ) //normal IAP
	    	     {
	    	    	 // Together with the next two branches, this sends keys 21 to 29, 31 to 39 and
	    	    	 // 41 to 49 to paymentrecord. Keys 28 and 29 reach it with ITEM_SKU still
	    	    	 // item001, and keys 20, 30, 40 and 50 match no branch at all.
	    	    	 godsent.paymentrecord(key);
	    	     }
	    	     else if(key > 30 && key < 40 ) //normal IAP
	    	     {
	    	    	 godsent.paymentrecord(key);
	    	     }
	    	     else if(key > 40 && key < 50 ) //normal IAP
	    	     {
	    	    	 godsent.paymentrecord(key);
	    	     }
	    	     else if(key == 10 || key == 11 ||key == 12 )
	    	     {
	    	    	 // no action
	    	     }
	    	    else if(key == 13 )
	    	    {	    	
	    				godsent.getGoogleGameCenterAchivement();
	    	    }
	    	     else if(key >= 100 && key < 200 ) //achievement
	    	     {
	    	    	 // Ranges from here on are half-open hundreds: 100 to 199 go to achievement,
	    	    	 // 200 to 299 do nothing, then gift, stage and item analytics follow. Keys 14
	    	    	 // to 20, 600 and above, and negative keys match no branch.
	    	    	 godsent.achievement(key);
	    	     }
	    	     else if(key >= 200 && key < 300 )
	    	     {
	    	    	 // no action
	    	     }
	    	     else if(key >= 300 && key < 400)
	    	     {
	    	    	 godsent.purchasedGiftAnalytics(key);
	    	     }
	    	    else if(key >= 400 && key < 500 )
	    	    {
	    	    	 godsent.gameStageAnalytics(key);
	    	    }
	    	   else if(key >= 500 && key < 600 ) //item
	    	   {
	    		   godsent.itemUsedAnalytics(key);
	    	   }
		}
	 
	    static String payload;
	    /**
	     * Overwritten by every iapRequest call, so a reader sees only the SKU of the most recent
	     * request.
	     */
	    public static String ITEM_SKU = "com.melvolio.tokdalang.item001";

	    private static void startPurchaseGoogleIAP()
	    {
	    }
	 
	    //-------------------------
	    public static native void GetPay(int price);
	    /**
	     * These bodies live in native code; if the symbol is not bound when called, the JVM throws
	     * UnsatisfiedLinkError.
	     */
	    public static native void CanclePay(int price);
	    public static native void SetGooglePlayername(String playerid);
	    public static native void GetGooglePlayername(String playerid);
	    public static native void GetPayBee7(int price);
	    
	    
	    /**
	     * Sends the stored purchaseId rather than a price, so a success report belongs to the last
	     * iapRequest key.
	     */
	    public static void resultSuccess() {
			   GetPay(purchaseId);
			}
	    
	    /**
	     * Unlike resultSuccess, passes its argument straight through and ignores purchaseId.
	     */
	    public static void resultSuccessBee7(int price) {
			   GetPayBee7(price);
			}

	    /**
	     * Key 0 clears purchaseId before CanclePay, so native code receives 0. Any other key, such
	     * as the 1 sent by DalbevexBilling.pay for an unrecognised operator, reports the
	     * purchaseId that is still stored.
	     */
	    public static void resultFail(int key) {
	    	if (key == 0)
	    	{
	    		purchaseId = 0;
	    	}
	    	
	    	CanclePay(purchaseId);
			}
	    
	    /**
	     * The player id goes to SetGooglePlayername only when the last iapRequest key was 32; for
	     * any other key it goes to GetGooglePlayername.
	     */
	    public static void resultlogingoogle(String playerid) {
	    	if (purchaseId == 32)
	    	{
	    		SetGooglePlayername(playerid);
	    	}
	    	else
	    	{
	    		GetGooglePlayername(playerid);
	    	}
			}
	    
	    /**
	     * Reuses the SetGooglePlayername native call for the URL string, regardless of purchaseId.
	     */
	    public static void resultthumbnail(String kamcordthumbnailurl) {
	    	
	    		SetGooglePlayername(kamcordthumbnailurl);
	    	
			}

	    public static void achivement(String mess)
	     {
	    	 
		}
	    /**
	     * Forwards the version string unchanged to godsent.upgradeLog.
	     */
	    public static void upgradeRequest(String versionUpdate)
		{
			 godsent.upgradeLog(versionUpdate);
		}
	
	
   
}
