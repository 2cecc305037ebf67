/*
 * Turns a failed server call into user feedback, so subclasses need only supply onSuccess.
 * onFailure shows an alert dialog when the network is down or the status is 500. It then acts by
 * mode: it hides loading and shows a toast, posts a message on the main screen's current view, or
 * calls the dialog activity's error handler.
 */
package com.misaza.modernwar.app;

import android.content.Context;

import com.misaza.modernwar.activity.BaseActivity;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.dialog.DialogActivity;
import com.misaza.modernwar.view.AlertDialogView;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

public abstract class ApiErrorDelegate extends BaseApiDelegate
{
	// 0: 普通界面, 1: 主界面, 2: 对话框界面
	public int mode = 0;

	public ApiErrorDelegate(Context _context, int _mode)
	{
		super(_context);
		mode = _mode;
	}

	@Override
	public final void onFailure()
	{
		if (!AppBase.instance.isNetworkConnected())
			AdSession.showView(new AlertDialogView(R.string.common_server_error, context, null));
		else if (context != null && statusCode == 500)
			AdSession.showView(new AlertDialogView(R.string.common_server_maintain, context, null));

		// Mode feedback runs only for a BaseActivity context. Mode 2 casts that context to
		// DialogActivity, so mode 2 needs one, and any mode other than 0 to 2 adds nothing.
		if (context instanceof BaseActivity)
		{
			if (mode == 0)
			{
				((BaseActivity) context).hideLoading();
				AdSession.showToast(R.string.common_server_error, context);
			}
			else if (mode == 1)
			{
				if (MainActivity.instance != null && MainActivity.instance.currentView != null)
					MainActivity.instance.currentView.showMessage(R.string.common_server_error);
			}
			else if (mode == 2)
				((DialogActivity) context).onServerError();
		}
	}
}
