/*
 * Parses a raw server reply shaped as a JSON object with a header, which holds code and an
 * optional m, and a body object, then routes it. statusCode and body are left on the delegate for
 * the subclass hooks to read. A code of 200 calls onSuccess(), and any other code calls
 * onFailure().
 */
package com.misaza.modernwar.app;

import android.content.Context;

import com.dalrovel.common.net.ApiRequestDelegate;
import com.dalrovel.common.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * server请求的返回代理方法，子类实现onSuccess,onFailure就可以了
 * 
 * 当子类没传context时，请注意，再做ui上的处理的时候，可以判断能否context的值，
 * 若不为NULL则可以做Ui处理，否则不做任何Ui操作
 * 
 */
public abstract class BaseApiDelegate implements ApiRequestDelegate
{

	static String TAG = "BaseApiRequestDelegate";
	Context context;
	public int statusCode = 200;
	public JSONObject body;

	public BaseApiDelegate(Context _context)
	{
		context = _context;
	}

	public BaseApiDelegate()
	{
	}

	@Override
	public final void onSuccess(String value)
	{
		try
		{
			JSONObject respObj = new JSONObject(value);
			JSONObject header = respObj.getJSONObject("header");
			statusCode = header.getInt("code");
			AppBase.gameMode = header.optInt("m");
			body = respObj.getJSONObject("body");
		}
		catch (JSONException exception)
		{
			LogUtil.error(BaseApiDelegate.TAG, exception.getMessage());
			// Bad JSON or a missing header, code or body ends here, and 505 forces the failure
			// path even if a code was already read.
			statusCode = 505;
		}

		if (statusCode == 200)
			onSuccess();
		else
			onFailure();
	}

	public abstract void onSuccess();

	public abstract void onFailure();
}
