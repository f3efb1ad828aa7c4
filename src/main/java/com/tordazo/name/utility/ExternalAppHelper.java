package com.tordazo.name.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tordazo.name.App;
import com.tordazo.name.R;

public final class ExternalAppHelper {
	/**
	 * Returns true when the package is found. Otherwise it shows the prompt and returns false at
	 * once, because show() does not wait for the user's choice.
	 */
	public static boolean checkVkInstalled(Context parentContext) {
		boolean result = true;
		try {
			App.getContext().getPackageManager().getPackageInfo("com.vkontakte.android", PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(parentContext);
			builder.setTitle(R.string.vk_not_found_title);
			builder.setMessage(R.string.vk_not_found_message);
			builder.setPositiveButton(R.string.go_google_play, new OpenVkStoreListener());
			builder.setNegativeButton(R.string.cancel, new DismissVkDialogListener());
			builder.show();
			result = false;
		} 
		
		return result;
	}
	
	/**
	 * Follows the same flow as checkVkInstalled, with the horoscope package and strings.
	 */
	public static boolean checkHoroscopeInstalled(Context parentContext) {
		boolean result = true;
		try {
			App.getContext().getPackageManager().getPackageInfo("com.tordazo.goroskop", PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(parentContext);
			
			builder.setTitle(R.string.horo_not_found_title);
			builder.setMessage(R.string.horo_not_found_message);
			builder.setPositiveButton(R.string.go_google_play, new OpenHoroscopeStoreListener());
			builder.setNegativeButton(R.string.cancel, new DismissHoroscopeDialogListener());
			builder.show();
			result = false;
		} 
		
		return result;
	}
	
	public static void openStorePage(final String packageId) {
		try {
			Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
			// NEW_TASK is required because the activity is started from the application context
			// rather than from an activity.
			market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			App.getContext().startActivity(market);
		} catch (Exception e) {
			try {
				App.showToast("Google Play не найден.");
			} catch (Exception ex) {
			}
		}
	}

}
