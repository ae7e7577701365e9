/*
 * Base Android activity that gives subclasses shared UI helpers: toasts, one-at-a-time alert
 * dialogs, a timed loading dialog, and access to shared preferences. onCreate creates the Handler
 * that the toast and alert helpers post through, and onDestroy nulls it so later calls do nothing.
 * Preferences are only available after onStart. A static flag blocks a second alert while one is
 * showing, across every instance, and a static icon id applies to all of them. Loading and alert
 * dialogs are closed by background threads after 10 s and 30 s.
 */
package com.ixdalio.common.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixdalio.android.util.PreferencesUtil;
import com.ixdalio.android.util.ViewUtil;
import com.ixdalio.common.utils.AppUtils;

public class BaseActivity extends Activity {

	private Toast mToast;
	protected String mLoadingMessage = "loading";
	private ProgressDialog mProgressDial;
	protected String mErrorMessage = "error";
	private long mLoadingStartTime;
	/**
	 * Created in onCreate and cleared in onDestroy; the toast and alert helpers skip their work
	 * while it is null.
	 */
	protected Handler mHandler;
	private SharedPreferences.Editor mEditor;
	private SharedPreferences mPrefs;
	protected String mAppName = "appname";
	/**
	 * Static, so it is shared by every BaseActivity. While it is true, showAlert and
	 * showAlertAndExit return at once.
	 */
	private static boolean mShowDialog = false;
	/**
	 * Static icon resource id; only a value above zero adds an icon to the alerts.
	 */
	private static int mIconId = 0;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        ViewUtil.setDecorFitsSystemWindowsAndBars(getWindow());

        mHandler = new Handler();
		// One Toast is made here and reused, so each showMessage replaces the text of the toast
		// already shown.
		mToast = Toast.makeText(this, "", Toast.LENGTH_LONG);
	}

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ViewUtil.applyWindowInsets(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A layout id gives no View to the caller, so insets go to the first child of the window's
        // content frame, where the layout was inflated.
        ViewUtil.applyWindowInsets(((ViewGroup) getWindow().findViewById(android.R.id.content)).getChildAt(0));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ViewUtil.applyWindowInsets(view);
    }

    @Override
	public void onStart() {
		super.onStart();
		// getPreferences and getEditor return null until this has run.
		mPrefs = PreferencesUtil.getPreferences(this);
		mEditor = mPrefs.edit();
	}

	@Override
	public void onDestroy() {
		mProgressDial = null;
		mToast = null;
		mHandler = null;
		super.onDestroy();
	}

	public void showMessage(final String mess) {
		// After onDestroy both fields are null, so the call is dropped; the posted check covers a
		// destroy between post and run.
		if (mHandler != null && mToast != null) {
			mHandler.post(new Runnable() {
				@Override
                public void run() {
					if (mToast != null) {
						mToast.setText(mess);
						mToast.show();
					}
				}
			});
		}
	}

	/**
	 * Title and message are URL-decoded before display. The flag is set before posting, so a
	 * second call made before the dialog appears is still dropped.
	 */
	public synchronized void showAlert(final String title, final String mess) {
		if (mShowDialog)
			return;
		if (mHandler != null) {
			mShowDialog = true;
			mHandler.post(new Runnable() {
				@Override
                public void run() {
                    final AlertDialog dial;
                    if (mIconId > 0) {
                        dial = new AlertDialog.Builder(BaseActivity.this)
                                .setTitle(AppUtils.URLDecode(title))
                                .setIcon(mIconId)
                                .setMessage(AppUtils.URLDecode(mess))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,

                                                    int which) {
                                                // Clearing the flag also ends the watchdog loop
                                                // early.
                                                mShowDialog = false;
                                            }
                                        }).create();
                    } else {
                        dial = new AlertDialog.Builder(BaseActivity.this)
                                .setTitle(AppUtils.URLDecode(title))
                                .setMessage(AppUtils.URLDecode(mess))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,

                                                    int which) {
                                                mShowDialog = false;
                                            }
                                        }).create();
                    }
                    dial.show();
					// Polls the flag once a second and dismisses the dialog if it is still up
					// after 30000 ms, so the lock ends about 30 to 31 s after showing even if OK
					// is never pressed.
					Thread watchdog = new Thread() {
						@Override
						public void run() {
							long currentTime = System.currentTimeMillis();
							// 30 sec
							while (mShowDialog
									&& System.currentTimeMillis() - currentTime < 30000) {
								try {
									Thread.sleep(1000);
								} catch (Exception e) {
								}
							}
							if (mShowDialog) {
								try {
									mShowDialog = false;
									dial.dismiss();
								} catch (Exception e) {
								}
							}
						}
					};
					watchdog.start();
				}
			});
		}
	}

	/**
	 * Despite its name, this shows a toast, not a dialog.
	 */
	public synchronized void showAlertNoBlock(final String mess) {
		showMessage(mess);
	}

	/**
	 * Unlike the other alerts, this one is not posted through mHandler and ignores the shared
	 * flag. Only the message is URL-decoded, not the title.
	 */
	public synchronized void showMessage(String title, String mess,
			DialogInterface.OnClickListener listener) {
		AlertDialog dial = new AlertDialog.Builder(this).setTitle(title)
				.setMessage(AppUtils.URLDecode(mess))
				.setPositiveButton("OK", listener).create();

		dial.show();
	}

	public synchronized void showMessageAndFinish(String title, String mess) {
		showMessage(title, mess, new DialogInterface.OnClickListener() {
			@Override
            public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
	}

	/**
	 * The dialog cannot be cancelled, and it has no watchdog, so the shared flag stays set,
	 * blocking other alerts, until OK runs cleanAndExit.
	 */
	public synchronized void showAlertAndExit(final String mess) {
		if (mShowDialog)
			return;
		if (mHandler != null) {
			mShowDialog = true;
			mHandler.post(new Runnable() {
				@Override
                public void run() {
                    AlertDialog alert;
                    if (mIconId > 0) {
                        alert =  new AlertDialog.Builder(BaseActivity.this)
                                .setIcon(mIconId)
                                .setTitle(AppUtils.URLDecode(mErrorMessage))
                                .setMessage(AppUtils.URLDecode(mess))
                                .setCancelable(false)
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                mShowDialog = false;
                                                cleanAndExit();
                                            }
                                        }).create();
                    } else {
                        alert =  new AlertDialog.Builder(BaseActivity.this)
                                .setTitle(AppUtils.URLDecode(mErrorMessage))
                                .setMessage(AppUtils.URLDecode(mess))
                                .setCancelable(false)
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                mShowDialog = false;
                                                cleanAndExit();
                                            }
                                        }).create();
                    }
					alert.show();
					return;
				}
			});
		}
	}

	public void showLoading() {
		// Read by the poll thread below, so a later call restarts the 10 s countdown for a dialog
		// already showing.
		mLoadingStartTime = System.currentTimeMillis();
		runOnUiThread(new Runnable() {
			@Override
            public void run() {
				try {
					// A dialog from an earlier call is dismissed first, so only one stays on screen.
					if (mProgressDial != null)
						mProgressDial.dismiss();
					mProgressDial = ProgressDialog.show(BaseActivity.this, "",
							mLoadingMessage, true);
					mProgressDial.show();
				} catch (Exception e) {
				}
			}

		});
		// Ends once mProgressDial is null. Otherwise it checks once a second and removes the
		// dialog after more than 10000 ms, so between 10 and 11 s.
		new Thread() {
			@Override
            public void run() {
				while (mProgressDial != null) {
					try {
						// remove loading after 10 sec
						if (System.currentTimeMillis() - mLoadingStartTime > 10000) {
							removeLoading();
							break;
						}
						Thread.sleep(1000);
					} catch (Exception e) {
					}
				}
			}
		}.start();
	}

	public void removeLoading() {
		runOnUiThread(new Runnable() {
			@Override
            public void run() {
				if (mProgressDial != null)
					try {
						mProgressDial.dismiss();
						// Nulling the field ends the poll loop in showLoading and makes
						// isLoadingVisible return false.
						mProgressDial = null;
					} catch (Exception e) {
					}
				return;
			}

		});
	}

	/**
	 * Does nothing here; subclasses may override it.
	 */
	public void callBackNotifier(String from, String to) {

	}

	/**
	 * Called by the OK button of showAlertAndExit; subclasses may override it to clean up first.
	 */
	public void cleanAndExit() {
		finish();

	}

	public SharedPreferences.Editor getEditor() {
		return mEditor;
	}

	public SharedPreferences getPreferences() {
		return mPrefs;
	}

	public boolean isLoadingVisible() {
		return mProgressDial != null;
	}

	public void setIconAppId(int iconID) {
		mIconId = iconID;
	}
}
