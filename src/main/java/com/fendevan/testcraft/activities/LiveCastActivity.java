/*
 * Shows a paged list of live casts fetched from the server and lets the user open one. onResume
 * resets the paging flags and posts the request for the first page. The Volley response parses a
 * JSON array into LiveCastModel rows in listLiveCast, which backs the adapter, and the scroll
 * listener requests later pages as the end of the list is reached. The response handler, getOffset
 * and the scroll listener share isFirstLoad and isLastItem, which decide whether the list is
 * cleared, what pageIndex is sent and whether more pages are fetched.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.LiveCastAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.livecastmaking.LiveCastMakingActivity;
import com.fendevan.testcraft.models.LiveCastModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.EndlessRecyclerOnScrollListener;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveCastActivity extends NotificationActivity {

	public static final String TAG = LiveCastActivity.class.getSimpleName();

	Context ctx = this;

	@BindView(R.id.rcvLiveCastList)
	RecyclerView rcvLiveCastList;

	@BindView(R.id.notificationDrawer)
	public DrawerLayout notificationDrawer;

	/**
	 * Set once an empty page arrives, which stops further scroll loads until setLiveCastAdapter or
	 * onResume clears it.
	 */
	boolean isLastItem = false;
	/**
	 * True until the first non-empty page is parsed; while it is true, a response clears the list,
	 * getOffset sends 1 and the scroll listener does not fetch.
	 */
	private boolean isFirstLoad = true;

	SessionManager sessionManager;

	/**
	 * Rows parsed from every page are appended here, and the adapter is built from this list.
	 */
	List<LiveCastModel> listLiveCast = new ArrayList<>();
	FloatingActionButton imgTestcreate;
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_cast);

		// Looked up directly and hidden before binding; it is shown only for user type "3", where
		// a tap opens LiveCastMakingActivity with the extra from=new.
		imgTestcreate=findViewById(R.id.imgTestcreate);
		imgTestcreate.setVisibility(View.GONE);
		// Must come after setContentView so the @BindView fields can be found in the inflated
		// layout.
		ButterKnife.bind(this);
		activity=this;
		sessionManager=new SessionManager(this);
		setupToolBar();
		if (sessionManager.getUserType().equals("3"))
		{
			imgTestcreate.setVisibility(View.VISIBLE);
			imgTestcreate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(LiveCastActivity.this, LiveCastMakingActivity.class);
					intent.putExtra("from","new");
					startActivity(intent);
				}
			});
		}
		// Only installs the adapter and the scroll listener; the first fetch happens in onResume,
		// which runs after onCreate.
		setLiveCastAdapter();
	}

	private void initResourceContents() {
		setLiveCastAdapter();
		getLiveCastNetworkData();
	}



	/**
	 * Each call builds a fresh layout manager and adapter and attaches a new scroll listener bound
	 * to that manager; clearing the old listeners first keeps only one listener active.
	 */
	private void setLiveCastAdapter() {
		isLastItem = false;
		final LinearLayoutManager manager = new LinearLayoutManager(this);
		rcvLiveCastList.setLayoutManager(manager);
		rcvLiveCastList.setHasFixedSize(true);

		LiveCastAdapter adapter = new LiveCastAdapter(ctx,activity, listLiveCast);
		rcvLiveCastList.setAdapter(adapter);

		rcvLiveCastList.clearOnScrollListeners();
		rcvLiveCastList.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager) {
			@Override
			public void onLoadMore(int current_page) {
				// No page is fetched after an empty page or before the first page has been parsed,
				// so an empty first response leaves scroll paging off.
				if (!isLastItem && !isFirstLoad) {
					getLiveCastNetworkData();
				}
			}
		});
	}

	private void checkEmptyList() {
		if (listLiveCast.size() > 0) {
			setListEmpty(false);
		} else {
			setListEmpty(true);
		}
	}

	/**
	 * Shows the main spinner when no rows are held and the bottom spinner when a later page is
	 * loading; when AppUtils reports no network, it returns without a request.
	 */
	private void getLiveCastNetworkData() {
		if (!AppUtils.isNetworkAvailable(ctx, true)) return;

		if (listLiveCast.size() > 0) {
			setBottomProgress(true);
		} else {
			setMainProgress(true);
		}

		String url = sessionManager.getLink()+ TcAPI.GET_LIVE_CAST_LIST;
		StringRequest request = new StringRequest(Request.Method.POST
				, url
				, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				System.out.println(TAG + "->Response : " + response);
				setBottomProgress(false);
				setMainProgress(false);
				// On a first load the old rows are dropped only when the response arrives, so the
				// previous list stays visible while the request is pending.
				if (isFirstLoad) {
					listLiveCast.clear();
				}
				try {
					// A body that is not a JSON array, or a row lacking any of these keys, throws
					// and is caught below; rows added before the exception remain in the list.
					JSONArray jsonArray = new JSONArray(response);
					if (jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							LiveCastModel liveCastModel = new LiveCastModel();
							liveCastModel.setId(jsonObject.getString("id"));
							liveCastModel.setName(jsonObject.getString("Name"));
							liveCastModel.setStarttime(jsonObject.getString("starttime"));
							liveCastModel.setType(jsonObject.getString("Type"));
							liveCastModel.setIsStart(jsonObject.getString("isStart"));
							liveCastModel.setIsStartName(jsonObject.getString("isStartName"));
							liveCastModel.setCreatedBy(jsonObject.getString("CreatedBy"));
							liveCastModel.setIsTestAttach(jsonObject.getString("isTestAttach"));
							liveCastModel.setCreatedById(jsonObject.getString("CreatedById"));
							liveCastModel.setActive(jsonObject.getString("Active"));
							liveCastModel.setTestID(jsonObject.getString("TestID"));
							liveCastModel.setTestStudentID(jsonObject.getString("TestStudentID"));
							liveCastModel.setTestExamStatusID(jsonObject.getString("TestExamStatusID"));
							liveCastModel.setTestisDeclare(jsonObject.getString("TestisDeclare"));
							liveCastModel.setTestActive(jsonObject.getString("TestActive"));
							liveCastModel.setPlayback(jsonObject.getString("playback"));
							listLiveCast.add(liveCastModel);
						}
						// After the first page, isFirstLoad is cleared and setLiveCastAdapter
						// rebuilds the adapter and listener so scroll loading can start; later
						// pages only refresh the adapter.
						if (isFirstLoad) {
							isFirstLoad = false;
							setLiveCastAdapter();
						} else {
							rcvLiveCastList.getAdapter().notifyDataSetChanged();
						}
					} else {
						// An empty array marks the end of the data: paging stops, and the empty
						// message appears if no rows were ever loaded.
						rcvLiveCastList.getAdapter().notifyDataSetChanged();
						checkEmptyList();
						isLastItem = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						setBottomProgress(false);
						setMainProgress(false);

						String message = null;

						// Timeouts get their own text; the other listed error types share one
						// message.
						if (error instanceof NetworkError) {
							message = "No internet Connectivity error. Please try again !";
						} else if (error instanceof ServerError) {
							message = "No internet Connectivity error. Please try again !";
						} else if (error instanceof AuthFailureError) {
							message = "No internet Connectivity error. Please try again !";
						} else if (error instanceof ParseError) {
							message = "No internet Connectivity error. Please try again !";
						} else if (error instanceof NoConnectionError) {
							message = "No internet Connectivity error. Please try again !";
						} else if (error instanceof TimeoutError) {
							message = "Connection TimeOut! Please check your internet connection.";
						}

						new AlertDialog.Builder(ctx)
								.setTitle("Warning.!")
								.setMessage(message)
								.setCancelable(false)
								.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								})
								.show();
						// Runs after the dialog is shown, so a failure while no rows are held also
						// reveals the empty message.
						checkEmptyList();
					}
				}
		)
		{
			@Override
			protected Map<String, String> getParams()
			{
				Map<String, String> params = new HashMap<>();
				params.put("TokenId", "YOUR_TOKEN_ID");
				// Volley calls getParams when it sends the request, so the offset reflects the
				// list size at that moment; for example, with 20 rows held and isFirstLoad false,
				// pageIndex is "20".
				params.put("pageIndex", getOffset());
				params.put("UserID",sessionManager.getPkUserID());
				// the token is left out of the log
				Map<String, String> logParams = new HashMap<>(params);
				logParams.remove("TokenId");
				System.out.println(TAG + "->Params : " + logParams.toString());
				return params;
			}
		};

		// Both fetch methods and onDestroy use TAG, so queuing a new request first cancels
		// anything still pending under that tag.
		AppController.getInstance().cancelPendingRequests(TAG);
		AppController.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * Asks the server for the given live cast. On status "1", the msg field is parsed as a URL and
	 * opened in Chrome if that package is installed, otherwise in any app that handles
	 * ACTION_VIEW. Any other status shows msg in a toast.
	 */
	private void getLiveVideoCastNetworkData(final String LiveCastId) {
		if (!AppUtils.isNetworkAvailable(ctx, true)) return;

		String url = sessionManager.getLink()+TcAPI.GET_LIVE_CAST_START;
		StringRequest request = new StringRequest(Request.Method.POST
				, url
				, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				System.out.println(TAG + "->Response : " + response);
				try {
					JSONObject jsonObject= new JSONObject(response);
					if (jsonObject.getString("status").equals("1"))
					{
						if (appInstalledOrNot("com.android.chrome"))
						{
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getString("msg")));
							browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// setPackage sends the link straight to Chrome, and
							// FLAG_ACTIVITY_NEW_TASK opens it in its own task.
							browserIntent.setPackage("com.android.chrome");
							startActivity(browserIntent);
						}
						else
						{
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getString("msg")));
							startActivity(browserIntent);
						}
					}
					else
					{
						Toast.makeText(activity,jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						// Error handling is the same as for the list fetch: the spinners are
						// hidden, a warning dialog is shown and the empty state is checked again.
						setBottomProgress(false);
						setMainProgress(false);

						String message = null;

						if (error instanceof NetworkError) {
							message = "No internet Connectivity error. Please try again !";
						} else if (error instanceof ServerError) {
							message = "No internet Connectivity error. Please try again !";
						} else if (error instanceof AuthFailureError) {
							message = "No internet Connectivity error. Please try again !";
						} else if (error instanceof ParseError) {
							message = "No internet Connectivity error. Please try again !";
						} else if (error instanceof NoConnectionError) {
							message = "No internet Connectivity error. Please try again !";
						} else if (error instanceof TimeoutError) {
							message = "Connection TimeOut! Please check your internet connection.";
						}

						new AlertDialog.Builder(ctx)
								.setTitle("Warning.!")
								.setMessage(message)
								.setCancelable(false)
								.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								})
								.show();
						checkEmptyList();
					}
				}
		)
		{
			@Override
			protected Map<String, String> getParams()
			{
				Map<String, String> params = new HashMap<>();
				params.put("TokenId", "YOUR_TOKEN_ID");
				params.put("UserID",sessionManager.getPkUserID());
				params.put("UniqueID",sessionManager.getUserName());
				params.put("UserName",sessionManager.getUserFirstAndLastName());
				params.put("LiveCastID",LiveCastId);
				// the token is left out of the log
				Map<String, String> logParams = new HashMap<>(params);
				logParams.remove("TokenId");
				System.out.println(TAG + "->Params : " + logParams.toString());
				return params;
			}
		};

		AppController.getInstance().cancelPendingRequests(TAG);
		AppController.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * Gives "1" for the first request and otherwise the count of rows already held; for example,
	 * after two pages of 10 rows the next call sends "20".
	 */
	private String getOffset() {
		if (isFirstLoad) {
			return String.valueOf(1);
		} else {
			return String.valueOf(listLiveCast.size());
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels outstanding requests under TAG before destruction, so their callbacks are not
		// delivered to this activity afterwards.
		AppController.getInstance().cancelPendingRequests(TAG);
		super.onDestroy();
	}

	private void hideKeyboard() {
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void setBottomProgress(boolean isProgress) {
		if (isProgress) {
			findViewById(R.id.pbrBottomLoading).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.pbrBottomLoading).setVisibility(View.GONE);
		}
	}

	/**
	 * setMainProgress and setListEmpty call each other only with false, which takes the branch
	 * that makes no further calls, so they cannot loop; showing one state hides the others.
	 */
	public void setMainProgress(boolean isProgress) {
		if (isProgress) {
			setListEmpty(false);
			setBottomProgress(false);
			findViewById(R.id.pbrMainLoading).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.pbrMainLoading).setVisibility(View.GONE);
		}
	}
	public void setListEmpty(boolean isEmpty) {
		if (isEmpty) {
			setMainProgress(false);
			setBottomProgress(false);
			findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.txtEmpty).setVisibility(View.GONE);
		}
	}

	private void setupToolBar() {

		// Home opens DashboardActivity for user type "5" or TeacherDashboardActivity for "3",
		// clears the activities above it and finishes this one; for any other type the tap does
		// nothing.
		findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SessionManager session=new SessionManager(LiveCastActivity.this);
				if (session.getUserType().equalsIgnoreCase("5")) {
					Intent in = new Intent(LiveCastActivity.this, DashboardActivity.class);
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(in);
					finish();
				}
				else if (session.getUserType().equalsIgnoreCase("3")) {
					Intent in = new Intent(LiveCastActivity.this, TeacherDashboardActivity.class);
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(in);
					finish();
				}
			}
		});
		findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);

		TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
		txtToolbarTitle.setText("Live Cast");

		findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notificationDrawer.openDrawer(Gravity.END);
			}
		});

		setupNotification();
	}

	private void setupNotification() {
		notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerOpened(View drawerView) {
				// Opening the drawer refreshes its contents and the badge, clears the launcher
				// badge count and cancels every notification this app has posted.
				setupNotificationDrawer();
				setNotifCounter();
				ShortcutBadger.removeCount(ctx);
				NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
				nMgr.cancelAll();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				setNotifCounter();
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerStateChanged(int newState) {

			}
		});

		setupNotificationDrawer();
		setNotifCounter();
	}

	public void setNotifCounter() {
		// mCounter is inherited; the badge shows its value only when it is positive.
		if (mCounter > 0) {
			findViewById(R.id.txtBadge).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.txtBadge)).setText(String.valueOf(mCounter));
		} else {
			findViewById(R.id.txtBadge).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setupNotificationDrawer();
		setNotifCounter();
		// Each return to the screen reloads from the first page: with the flags reset, the
		// response clears the list and getOffset sends 1.
		isLastItem = false;
		isFirstLoad = true;
		getLiveCastNetworkData();
	}

	@Override
	public void onBackPressed() {

		// Back closes an open notification drawer first and leaves the screen only when the drawer
		// is already closed.
		if (notificationDrawer.isDrawerOpen(Gravity.END)) {
			notificationDrawer.closeDrawer(Gravity.END);
		}else {
			super.onBackPressed();
		}
	}


	private boolean appInstalledOrNot(String packageName) {
		PackageManager pm =activity.getPackageManager();
		boolean app_installed;
		try {
			// A successful lookup means the package is installed; NameNotFoundException means it
			// is not.
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed ;
	}
}
