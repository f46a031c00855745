/*
 * Configures one home-screen launcher widget. onCreate decides whether the full feature set is
 * unlocked, counts launches for a rating prompt, starts in-app billing, reads the widget id and
 * loads that widget's stored JSON configuration before building the menu. Menu clicks open
 * selection, sorting and icon activities or dialogs, and their results return through
 * onActivityResult, where the billing helper sees them first. The isLightVersion flag is shared
 * state: a license file, an installed companion package or a completed purchase clears it, and the
 * style and icon choices check it to send restricted picks to the purchase dialog. onPause pushes
 * the current configuration to the widget by rebuilding its views.
 */
package de.beltano.circlelauncher.light;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.google.gson.Gson;

import de.beltano.circlelauncher.base.AdditionalConfigData;
import de.beltano.circlelauncher.base.AppInfo;
import de.beltano.circlelauncher.base.CircleLauncherCache;
import de.beltano.circlelauncher.base.CircleLauncherWidgetConfigureBase;
import de.beltano.circlelauncher.base.ConfigData;
import de.beltano.circlelauncher.base.list.EntryItem;
import de.beltano.circlelauncher.base.list.Item;
import de.beltano.circlelauncher.light.util.IabHelper;
import de.beltano.circlelauncher.light.util.IabResult;
import de.beltano.circlelauncher.light.util.Inventory;
import de.beltano.circlelauncher.light.util.Purchase;

import java.io.File;
import java.io.FileWriter;
import java.security.MessageDigest;

/**
 * Extends the shared configuration base with licensing, billing and rating handling; configData,
 * gson, widgetId and the menu handling that unrecognised clicks and dialog ids fall through to are
 * inherited from the base class.
 */
public class CircleLauncherWidgetConfigure extends CircleLauncherWidgetConfigureBase {

	private static final String TAG = CircleLauncherWidgetConfigure.class.getSimpleName();
			
    /**
     * SKU of the unlockable license, read from a string resource in onCreate; both billing
     * listeners compare against it, so it stays null until onCreate reaches that line.
     */
    private String licenseValue = null;
    /**
     * Set only by the asynchronous setup callback; while it is false, the purchase dialog opens
     * the store page instead of the in-app purchase flow.
     */
    private boolean inAppBillingSupported = false;
    
    //in-app billing check

    IabHelper iabHelper;
    /**
     * Request code passed to launchPurchaseFlow; the purchase result comes back through
     * onActivityResult, where handleActivityResult consumes it before the widget request codes are
     * examined.
     */
    static final int RC_REQUEST = 10001;

    /**
     * Runs after the inventory query started in the setup callback; a failed query changes
     * nothing, and the license unlocks only when a purchase for licenseValue exists with a
     * purchase state of 0.
     */
    IabHelper.QueryInventoryFinishedListener gotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "onQueryInventoryFinished result: " + result.isFailure());

            if (result.isFailure()) return;

            Purchase licePurchase = inventory.getPurchase(licenseValue);
                    
            // check license
            if (licePurchase != null && licePurchase.getPurchaseState() == 0) {
                updateLicense(true);
            }
        }
    };

    /**
     * Handles the result of the flow started from the purchase dialog; failed purchases are
     * ignored, and a successful purchase of any other SKU leaves the edition unchanged.
     */
    IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            // ignore failed purchases
            if (result.isFailure()) {
                return;
            }

            if (info.getSku().equals(licenseValue)) {
                updateLicense(true);
            }
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Starts restricted; the preferences block below replaces this with the license-file
		// result and then the cross-license check.
		isLightVersion = true;
		configurationUri =  Constants.CONFIGURATION_URI;
		backupUri = Constants.BACKUP_URI;
		
		boolean updated = false;	

		// The permission request is asynchronous, so the rest of onCreate runs before the user
		// answers.
		ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },666);
		
		// Get the app's shared preferences
        try {
            SharedPreferences appPreferences = getSharedPreferences("de.beltano.circlelauncher.light", Context.MODE_PRIVATE);
            
            // get stored version and compare with current
            int lastVersion = appPreferences.getInt("lastVersion",0);
            isLightVersion = appPreferences.getBoolean("lightVersion", true);
            // The license file, not the stored flag, decides the edition; if the file is absent,
            // an installed companion package also unlocks and recreates the file, so later starts
            // find it directly.
            isLightVersion = !checkLicenseFile();
                        
            if (isLightVersion) {
            	if (checkCrossLicense()) {
            		Log.d(TAG,"onCreate x-license found");
            		isLightVersion = false;
            		createLicenseFile();
            	} 
            } 

            // editor for the app preferences
            SharedPreferences.Editor editor = appPreferences.edit();
             
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            // A new install or upgrade (versionCode above the stored one, which defaults to 0)
            // resets the rating counters and triggers dialog 1 further down; such a launch is not
            // counted toward the rating prompt.
            if (info.versionCode > lastVersion) {
            	updated = true;
            	
            	// update stored version
                editor.putInt("lastVersion", info.versionCode);
                editor.putLong("launchCount", 0);
                editor.putLong("dateFirstLaunch", System.currentTimeMillis());
                editor.commit();
            } else if (!appPreferences.getBoolean("dontShowRating", false)){
            	long launchCount = appPreferences.getLong("launchCount", 0) +1;
            	
                editor.putLong("launchCount", launchCount);
                
                long dateFirstLaunch = appPreferences.getLong("dateFirstLaunch", 0);
                // Fallback for counters stored without a first-launch date: the current time
                // becomes the start of the three-day wait.
                if (dateFirstLaunch == 0) {
                	dateFirstLaunch = System.currentTimeMillis();
                	editor.putLong("dateFirstLaunch", dateFirstLaunch);
                }

                // The rating dialog appears from the seventh counted launch once 3*24*60*60*1000 =
                // 259,200,000 ms (three days, within int range) have passed since the first
                // launch; e.g. launchCount 7 with dateFirstLaunch four days back shows it,
                // launchCount 6 does not. It reappears on every later qualifying launch until
                // dontShowRating is set.
                if (launchCount >= 7 && System.currentTimeMillis() >= dateFirstLaunch + (3* 24 * 60 * 60 * 1000)) {
                	showDialog(2);
                }
                
                editor.commit();
            }

            // set additional data from previous configurations
            additionalConfigData = new AdditionalConfigData();
            // JSON saved by updateLicense; when none exists, the fresh empty AdditionalConfigData
            // stays in use. Any exception in this try block is dropped silently.
            String data = appPreferences.getString("additionalConfig", null);
            if (data != null) {
            	additionalConfigData = new Gson().fromJson(data, AdditionalConfigData.class);
            }                            
            
        } catch (Exception e) {
        }
		
        // Must be set before the billing callbacks run, since both listeners compare SKUs against
        // it.
        licenseValue = getText(R.string.license_name).toString();
                        
        //initiate inAppBillingCheck
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        // Setup runs asynchronously; onIabSetupFinished decides whether purchases go through
        // billing and, on success, starts the inventory query that may unlock the license.
        iabHelper = new IabHelper(this, base64EncodedPublicKey);

        iabHelper.enableDebugLogging(false);

        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {

                if (!result.isSuccess()) {
                    inAppBillingSupported = false;
                } else {
                    inAppBillingSupported = true;
                    iabHelper.queryInventoryAsync(gotInventoryListener);
                }
            }
        });
		
		// Find the widget id from the intent. 
		Intent intent = getIntent();
		widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

		// If they gave us an intent without the widget id, just bail.
		if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			// A cancelled result tells the host not to add the widget; finish() only schedules
			// closing, so the rest of onCreate still runs with the invalid id.
			setResult(RESULT_CANCELED);
		    if (!isFinishing()) {
		        finish();
		    }
		} else {
			// Set the result to OK
			intent = new Intent();
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			// The host keeps the widget only for RESULT_OK carrying the same id; setting it up
			// front means leaving the screen at any later point confirms the widget.
			setResult(RESULT_OK, intent);
		}		
					
		// show dialog if updated
		if (updated) {
			// Dialog 1 is not built in this class's onCreateDialog, so it comes from the base
			// class.
			showDialog(1);
		}
		
		setContentView(R.layout.listview);
		
        ContentResolver resolver = getContentResolver();
        Cursor cursor = null;
        try {
        	// The widget's configuration row is addressed by appending widgetId to
        	// configurationUri; its data column holds JSON parsed into configData, and with no
        	// row, a null value or any exception configData keeps its prior value.
        	Uri uri = ContentUris.withAppendedId(configurationUri, widgetId);
        	cursor = resolver.query(uri, null, null, null, null);
        	if (cursor != null && cursor.moveToFirst()) {
        		int columnIndex = cursor.getColumnIndex("data");
        		String data = cursor.getString(columnIndex);
        		if (data != null) {
        			configData = gson.fromJson(data, ConfigData.class);
        		}
        	}
        } catch (Exception e) {
        } finally {
        	// Closed in finally so the cursor is released even when parsing throws.
        	if (cursor != null) {
        		cursor.close();
        	}
        }

		// Built last, after isLightVersion and configData have their final values for this start.
		updateMenuStructure(1);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		// Runs on every pause, so leaving the configuration screen in any way refreshes the widget
		// from the latest configuration.
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

		RemoteViews rv = null;
		// Null when the id is not bound to a widget, in which case nothing is updated.
		AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(widgetId);
		if (info != null) {
			// Each widget size has its own provider class with its own buildUpdate; a provider
			// matching none of the four leaves rv null and skips the update.
			String className = info.provider.getClassName();
			if (className.equals(CircleLauncherWidget.class.getName())) {
				rv = CircleLauncherWidget.buildUpdate(this, widgetId);
			} else if (className.equals(CircleLauncherWidget1x2.class.getName())) {
				rv = CircleLauncherWidget1x2.buildUpdate(this, widgetId);
			} else if (className.equals(CircleLauncherWidget2x1.class.getName())) {
				rv = CircleLauncherWidget2x1.buildUpdate(this, widgetId);
			} else if (className.equals(CircleLauncherWidget2x2.class.getName())) {
				rv = CircleLauncherWidget2x2.buildUpdate(this, widgetId);
			}

			if (rv != null) {
				appWidgetManager.updateAppWidget(widgetId, rv);
			}
		}
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the billing helper when the activity is destroyed; the null check covers an
        // onCreate that never reached its creation.
        if (iabHelper != null) iabHelper.dispose();
    }
    
    /**
     * Override onListItemClick to manipulate menu items.
     * 
     * @param l
     * @param v
     * @param position
     * @param id
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	// Section headers are ignored; entries dispatch on their id, and ids not handled here go
    	// to the base class.
    	Item item = (Item) l.getAdapter().getItem(position);
    	
    	if (!item.isSection()) {
    		EntryItem entryItem = (EntryItem)item;
    		switch(entryItem.id) {
    		case 101: // choose items dialog
    			// configData.type selects the kind of items: 0 opens the app picker with request
    			// code 1, 1 the contact picker with request code 2; any other type does nothing.
    			if (configData.type == 0) {
	    			Intent selIntent = new Intent(this, CircleLauncherSelectAppsActivity.class);
	    			selIntent.putExtra("de.beltano.circlelauncher.base.selectedAppsExtra", configData.items);
	    			selIntent.putExtra("de.beltano.circlelauncher.base.sortedItemsOrderExtra", configData.itemOrder);
                    startActivityForResult(selIntent, 1);
    			} else if (configData.type == 1) {
	    			Intent selIntent = new Intent(this, CircleLauncherSelectContactsActivity.class);
	    			selIntent.putExtra("de.beltano.circlelauncher.base.selectedContactsExtra", configData.items);
	    			selIntent.putExtra("de.beltano.circlelauncher.base.sortedItemsOrderExtra", configData.itemOrder);
	    			selIntent.putExtra("de.beltano.circlelauncher.base.contactModeExtra", configData.contactsMode);
	    			selIntent.putExtra("de.beltano.circlelauncher.base.contactFrameExtra", configData.contactImageFrame);
                    startActivityForResult(selIntent, 2);
    			}
    			break;
    		case 102: // launcher style dialog
    			AlertDialog.Builder launcherBuilder = new AlertDialog.Builder(this);
    			launcherBuilder.setTitle(R.string.dialog_title_launcher_style);
    			launcherBuilder.setItems(getResources().getTextArray(R.array.selection_launcher_style),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                // In the restricted edition only style index 0 is allowed; any
                                // other choice opens the purchase dialog and leaves
                                // configData.style unchanged.
                                if (isLightVersion && item != 0) {
                                	showDialog(0);
                                } else {
    	                            configData.style = item;
    	                			saveConfiguration();
                                }
                            }
    			});
    			AlertDialog launcherDialog = launcherBuilder.create();
    			launcherDialog.show();
    			break;
    		case 103: // sort items
    			
    			Intent sortIntent = new Intent(this, CircleLauncherSortItemsActivity.class);
    			// Builds a colon-separated label list for the sort screen, each label followed by
    			// a colon.
    			String sortedItemLabels = "";
    			if (configData.type == 0) {
	    			if (configData.items.length() > 0) {
		    			// App entries are colon-separated and each holds two parts joined by "#";
		    			// e.g. items "p.a#p.a.Main:p.b#p.b.Main" yield "Label A:Label B:", with
		    			// "?" for an app missing from the cache.
		    			String[] items = configData.items.split(":");
		    			for (int i = 0; i < items.length; i++) {
		    				try {
		    					String[] compParts = items[i].split("#");
				    			// Entries without exactly two parts, and entries whose lookup
				    			// throws, add no label at all.
				    			if (compParts.length == 2) {
			    					AppInfo appInfo = CircleLauncherCache.getAppInfoForApp(this, Constants.CACHE_URI, items[i]);
			    					if (appInfo != null) {
			    						sortedItemLabels += appInfo.getAppLabel() + ":";
			    					} else {
			    						sortedItemLabels += "?:";
			    					}
				    			} 
		    				} catch (Exception e1) {
		    				}
		    			}
	    			}
    			} else if (configData.type == 1) {
    				if (configData.items.length() > 0) {
		    			// Each contact entry is a lookup key resolved through the contacts
		    			// provider; an unresolvable key or a query with no row adds "?:", while an
		    			// exception adds nothing.
		    			String[] items = configData.items.split(":");
		    			sortedItemLabels = "";
		    			for (int i = 0; i < items.length; i++) {
		                   	Cursor cursor = null;
		                   	try {
		                   		Uri lookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, items[i]);
		                   		Uri contactUri = ContactsContract.Contacts.lookupContact(getContentResolver(),lookupUri);
                               if (contactUri != null) {
                            	   String[] projection = new String[] {
                                           ContactsContract.Contacts._ID,
                                           ContactsContract.Contacts.DISPLAY_NAME,
                                           ContactsContract.Contacts.LOOKUP_KEY
                                   };
                            	   cursor = getContentResolver().query(contactUri, projection, null, null, null);
                            	   if (cursor != null && cursor.moveToFirst()) {
                            		   sortedItemLabels += cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) + ":";
                            	   } else {
                            		   sortedItemLabels += "?:";
                            	   }
                               } else {
                               	sortedItemLabels += "?:";
                               }
                           } catch (Exception e2) {
                               // do nothing
                           } finally {
	                           	// Released in finally for every key, including keys whose query
	                           	// threw.
	                           	if (cursor != null) {
	                           		cursor.close();
	                           	}
	                       }
		    			}
    				}
    			}
    			sortIntent.putExtra("de.beltano.circlelauncher.base.sortedItemsTypeExtra", configData.type);
    			sortIntent.putExtra("de.beltano.circlelauncher.base.sortedItemsExtra", configData.items);
    			sortIntent.putExtra("de.beltano.circlelauncher.base.sortedItemsLabelsExtra", sortedItemLabels);
    			sortIntent.putExtra("de.beltano.circlelauncher.base.sortedItemsOrderExtra", configData.itemOrder);
    			sortIntent.putExtra("de.beltano.circlelauncher.base.contactFrameExtra", configData.contactImageFrame);
    			// Request code 7 identifies the sort result; only request code 3 is handled in
    			// this class's onActivityResult, and every non-billing result also goes to the
    			// base class there.
    			startActivityForResult(sortIntent, 7);
    			break;
    		case 201:
    			Intent iconSelIntent = new Intent(this, CircleLauncherSelectIconActivity.class);
    			iconSelIntent.putExtra("de.beltano.circlelauncher.base.iconIdExtra", configData.iconId);
    			iconSelIntent.putExtra("de.beltano.circlelauncher.base.iconPathExtra", configData.iconPath);
    			// The icon picker receives the edition flag; it can send forceBuyExtra back, which
    			// onActivityResult turns into the purchase dialog.
    			iconSelIntent.putExtra("de.beltano.circlelauncher.base.lightVersionExtra", isLightVersion);
                startActivityForResult(iconSelIntent, 3);					
    			break;
    		case 316: // update app cache
                Intent cacheIntent = new Intent(Constants.ACTION_UPDATE_CACHE);
                // Cache refresh and backup restore are queued to the update service with their
                // action strings; this screen does not wait for them.
                CircleLauncherUpdateService.enqueueWork(this, cacheIntent);
    			break;
    		case 317: // restore backup
                Intent restoreIntent = new Intent(Constants.ACTION_RELOAD_BACKUP);
                CircleLauncherUpdateService.enqueueWork(this, restoreIntent);
    			break;
    		default:
    			// call super for standard behavior
    			super.onListItemClick(l, v, position, id);
    		}
    	} 
    }
    
    /**
     * Override onCreateDialog to put in the market dialog.
     * 
     * @param id
     */
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
    	// Handles dialog 0 (purchase) and 2 (rating); every other id, including 1 shown after an
    	// update, comes from the base class.
    	switch(id) {
    	case 0: // market dialog
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setTitle(getResources().getText(R.string.dialog_title_market));
    		builder.setMessage(getResources().getText(R.string.dialog_message_market));
    		// Not cancelable, so the user must choose one of the two buttons.
    		builder.setCancelable(false);
    		builder.setPositiveButton(
    				getResources().getText(R.string.button_yes),
    				new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int which) {
    					    // With billing available the purchase runs in-app and reports to
    					    // purchaseFinishedListener; otherwise the store page for another
    					    // package opens and this activity finishes.
    					    if (inAppBillingSupported) {
    		                    iabHelper.launchPurchaseFlow(CircleLauncherWidgetConfigure.this, licenseValue, RC_REQUEST, purchaseFinishedListener);
    					    } else {				
	    						Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=de.beltano.circlelauncher"));
	    						
	    						startActivity(marketIntent);
	    						finish();
    					    }
    					}
    				}
    			);
    		builder.setNegativeButton(
    				getResources().getText(R.string.button_no),
    				new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int which) {
    						dialog.cancel();
    					}
    				}
    			);
    		dialog = builder.create();
    		break;
    	case 2: // rating dialog
            AlertDialog.Builder ratingBuilder = new AlertDialog.Builder(this);
            ratingBuilder.setTitle(getResources().getText(R.string.dialog_title_rate));
            ratingBuilder.setView(getLayoutInflater().inflate(R.layout.rating, null));
            ratingBuilder.setCancelable(false);
            ratingBuilder.setPositiveButton(
                    getResources().getText(R.string.button_rate),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Opens the store app for this package; if that start throws, the
                                // same page opens in a browser instead.
                                Intent listIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=de.beltano.circlelauncher.light"));
                                startActivity(listIntent);
                            } catch (Exception e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=de.beltano.circlelauncher.light")));
                            }

                            SharedPreferences appPreferences = getSharedPreferences("de.beltano.circlelauncher.light", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = appPreferences.edit();
                            // Either button sets dontShowRating, which stops onCreate from
                            // counting launches, so the prompt does not return while the
                            // preference stays set.
                            editor.putBoolean("dontShowRating", true);
                            editor.commit();

                            dialog.cancel();
                        }
                    }
            );
            ratingBuilder.setNegativeButton(
                    getResources().getText(R.string.button_no_thanks),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            SharedPreferences appPreferences = getSharedPreferences("de.beltano.circlelauncher.light", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = appPreferences.edit();
                            editor.putBoolean("dontShowRating", true);
                            editor.commit();

                            dialog.cancel();
                        }
                    }
            );
            dialog = ratingBuilder.create();
            break;
    	default:
    		dialog = super.onCreateDialog(id);	
    	}
    	
    	return dialog;
    }
    
    /**
     * React on activity results.
     * 
     * @param requestCode
     * @param resultCode
     * @param intent
     */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The billing helper gets the first look; when it consumes a purchase result, neither the
        // base class nor the switch below sees it.
        if (!iabHelper.handleActivityResult(requestCode, resultCode, intent)) {        
            super.onActivityResult(requestCode, resultCode, intent);
            
            if (resultCode == RESULT_OK) {
            	switch (requestCode) {
                case 3: // icon selection
    	            try {             
	    	            // check if to buy
	    	            if (intent.getBooleanExtra("de.beltano.circlelauncher.base.forceBuyExtra", false)) {
	    	            	showDialog(0);
		    	        } else {
		    	        	// save changes and set widget
		    	        	configData.iconId = intent.getIntExtra("de.beltano.circlelauncher.base.iconIdExtra", 10079283);
		    	        	if (intent.getStringExtra("de.beltano.circlelauncher.base.iconPathExtra") != null) {
		    	        		configData.iconPath = intent.getStringExtra("de.beltano.circlelauncher.base.iconPathExtra");
		    	        	}
		    	        	saveConfiguration();
		    	        }
    	            } catch (Exception e) {
    	            	// Any exception, such as a null result intent, is printed and leaves the
    	            	// configuration unsaved.
    	            	e.printStackTrace();
    	            }
            		break;
            	}
            }
        }
    } 
	
	/**
	 * Cross-license check.
	 * 
	 * @return true if one of the licensing packages is installed
	 */
	protected boolean checkCrossLicense() {    		
		boolean result = false;
		
		String[] packageNames = { 
				"de.beltano.lockscreenwatch.license", 
				"de.beltano.circlelauncher",
				"de.beltano.circlelauncher.icon_01",
				"de.beltano.circlelauncher.icon_02",
				"de.beltano.circlelauncher.icon_03",
				"de.beltano.circlelauncher.icon_04",
				"de.beltano.circlelauncher.icon_05",
				"de.beltano.sunandmoon.pro"
				} ;
		// Stops probing once one package is found; getApplicationInfo throws NameNotFoundException
		// for an absent package, so reaching the next line means that package is installed, and
		// the method returns true if any of the eight listed packages exists.
		for (int i = 0; i < packageNames.length; i++) {
			if (!result) {
				try {
					getPackageManager().getApplicationInfo(packageNames[i], 0);
					result = true;
				} catch (PackageManager.NameNotFoundException e) {
				}
			}
		}		
		
		return result;
	}
	
	/**
	 * Called with true from both billing listeners; with true it unlocks the edition, rebuilds the
	 * menu and writes the license file, and in every case it saves lightVersion and the additional
	 * JSON configuration to the preferences file onCreate reads.
	 */
	private void updateLicense(boolean updateWidget) {
        if (updateWidget) {
        	isLightVersion = false;
        	updateMenuStructure(1);
        	
        	createLicenseFile(); 
        }
        
        SharedPreferences appPreferences = getSharedPreferences("de.beltano.circlelauncher.light", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appPreferences.edit();
        editor.putBoolean("lightVersion", isLightVersion);
        editor.putString("additionalConfig", gson.toJson(additionalConfigData));
        editor.commit();
	}
	
	private boolean checkLicenseFile() {
		// Looks for license.key inside a hidden backup folder on external storage; it counts only
		// as a regular file of exactly 40 bytes, the length createLicenseFile writes. Unmounted
		// storage or any exception yields false.
		File root = Environment.getExternalStorageDirectory();
		File dir;
		File file;
    	boolean result = false;
    	
        // check if SD-card available and writable  
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    		try {
    			// backup dir
    			dir = new File(root, ".circlelauncher_backup");
    			
    			if (dir.exists()) {
        			// license file
    				file = new File(dir, "license.key");
    				
    				if (file.exists() && file.isFile() && file.length() == 40) {
    					result = true;
    				}
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}	   
        }	
        
        return result;
	}
	
	private void createLicenseFile() {
		File root = Environment.getExternalStorageDirectory();
		File dir;
		File file;
    	FileWriter writer;
    	// Content written when no device id is available; it has the 40-character length
    	// checkLicenseFile requires.
    	String md5 = "fb7e60011b02775c08c0e4fe93795685e1953b25";
    	
        // check if SD-card available and writable  
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
        	try {
    			// The device id is hashed with SHA-1, giving 20 bytes and so 40 hex characters; if
    			// hashing fails, the default above is written instead.
    			String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

    			if (deviceId != null) {
    				try {
    		            MessageDigest digest = MessageDigest.getInstance("SHA-1");
    		            digest.update(deviceId.getBytes("iso-8859-1"));
    		            byte[] digestBytes = digest.digest();
    		            StringBuffer hexString = new StringBuffer();
    		            for (int i = 0; i < digestBytes.length; i++){
    		              // Masking with 0xFF turns the signed byte into 0..255 so negative bytes
    		              // do not produce long hex strings, and the padding keeps two digits per
    		              // byte, e.g. byte 0x0A gives "a", padded to "0a".
    		              String hex = Integer.toHexString(0xFF & digestBytes[i]);
    		              while (hex.length() < 2) {
    		            	  hex = "0" + hex;	
    		              }
    		              hexString.append(hex);
    		            }    		            
    		            md5 = hexString.toString();
    				} catch (Exception e1) {			
    				}
    			} 

        		// create backup dir
        		dir = new File(root, ".circlelauncher_backup");
        		// mkdir creates only this last folder; the exists check after it skips writing
        		// when creation failed.
        		if (!dir.exists()) {
        			dir.mkdir();
        		}
       
        		if (dir.exists()) {
        			// create license file
        			file = new File(dir, "license.key");
        			// Overwrites any existing license.key; the length check afterwards only logs
        			// the outcome.
        			writer = new FileWriter(file);
        			
        			writer.write(md5);
        			writer.close();
        			
        			if (file.exists() && file.isFile() && file.length() == 40) {
        				Log.d(TAG,"license file written ...");
        			} else {
        				Log.d(TAG,"problem writing license file ...");
        			}
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
    }
 }
