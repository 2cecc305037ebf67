/*
 * Plain holder of device fields, mostly Strings; apkType and gmVs are ints and totalMemory is a
 * long whose unit is not fixed here.
 */
package com.misaza.modernwar.model;

/**
 * What a new player's device tells the server; the field names are the server's form keys.
 */
public final class DeviceInfo {
	public String email;
	public String os;
	public String sdk;
	public String androidId;
	public String uuid;
	public String density;
	public String screenlayoutSize;
	public String ratio;
	public String model;
	public String manufacturer;
	public String countryCode;
	public String carrierName;
	public String carrierCountryCode;
	public String mobileCountryCode;
	public String connectionType;
	public String lang;
	public int apkType;
	public int gmVs;
	public String deviceKey;
	public String macAddress;
	public long totalMemory;
}
