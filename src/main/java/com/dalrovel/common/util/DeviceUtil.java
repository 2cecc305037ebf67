/*
 * Collects identifiers and the memory size for the device. Each method falls back to a stored key,
 * an empty string or 0 instead of throwing. getDeviceId uses getDeviceKey as its fallback, so both
 * yield the same value on devices that withhold the telephony id.
 */
package com.dalrovel.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.UUID;

/**
 * Device facts sent to the server when a player is created.
 */
public final class DeviceUtil {

	/**
	 * A random key made on the first call and kept in preferences, so it stays the same for this
	 * installation.
	 */
	public static String getDeviceKey(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
		String key = preferences.getString("device_key", null);
		if (key == null) {
			key = UUID.randomUUID().toString();
			// commit writes synchronously, so the key is stored before the method returns and a
			// second call reads it back.
			preferences.edit().putString("device_key", key).commit();
		}
		return key;
	}

	/**
	 * The telephony device id where the platform still gives it, else the installation key.
	 */
	public static String getDeviceId(Context context) {
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String id = manager == null ? null : manager.getDeviceId();
			if (StringUtil.isNotBlank(id)) {
				return id;
			}
		} catch (Exception e) {
			// not allowed on this platform
		}
		return getDeviceKey(context);
	}

	public static String getMacAddress(Context context) {
		try {
			WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = manager == null ? null : manager.getConnectionInfo();
			// String.valueOf turns a null address into the text "null"; only a missing manager or
			// connection info gives the empty string.
			return info == null ? "" : String.valueOf(info.getMacAddress());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Total memory in kB from /proc/meminfo; 0 when it can't be read.
	 */
	public static long getTotalMemory() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
			try {
				String line = reader.readLine();
				// The first line is MemTotal, and dropping non-digits leaves its number:
				// "MemTotal: 2048000 kB" becomes 2048000. A line with no digits fails to parse and
				// gives 0.
				return line == null ? 0 : Long.parseLong(line.replaceAll("[^0-9]", ""));
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			return 0;
		}
	}
}
