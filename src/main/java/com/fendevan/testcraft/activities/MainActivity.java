/*
 * Drives the signed-in home screen: it fills a navigation drawer with the user's name, email,
 * photo and subject list, wires a toolbar and a notification drawer, and checks whether a newer
 * app build exists. onCreate binds the views, then queues a profile fetch, sets up the navigation
 * drawer (which itself queues the subject, note-filter and version requests) and finally sets up
 * the toolbar. Every request is posted through the shared Volley queue under this class's TAG, so
 * onStop can cancel all of them at once. Subject and note-filter lists are read first from
 * internal-storage caches and rewritten after a parsed server response, so the last known data
 * shows before or without a network reply. The back button closes an open drawer first and only
 * exits on a second press within two seconds.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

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
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.SubjectAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.NoteFilterModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppConst;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.PrefLogin;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.fendevan.testcraft.views.CircleImageView;
import com.fendevan.testcraft.views.NonScrollListView;
import com.squareup.picasso.Picasso;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends NotificationActivity {
	public static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * Static and replaced on every onCreate, so the request callbacks below always read the
	 * session of the most recently created instance.
	 */
	public static SessionManager sessionManager;
	/**
	 * Screen width in pixels, read in onCreate; it stays 0 if the display size cannot be read.
	 */
	public static int deviceWidth = 0;
	/**
	 * Storage keys shared by the cache read at the start of a fetch and the write after its parse,
	 * so each pair must use the same constant.
	 */
	private static final String CACHE_NOTE_FILTER_TYPE = "cacheNoteFilterDropdown";
	private static final String CACHE_SUBJECT_LIST = "cacheSubjectList";
	/**
	 * Time of the last back press that showed the exit hint; starting at 0 makes the first press
	 * always show the hint rather than exit.
	 */
	private long onRecentBackPressedTime;
	List<SubjectModel> listSubject;
	List<NoteFilterModel> listNoteFilterType;
	Context ctx;
	Activity activity;
	@BindView(R.id.lvSubject)
	NonScrollListView lvSubject;
	@BindView(R.id.navigationDrawer)
	DrawerLayout navigationDrawer;
	@BindView(R.id.notificationDrawer)
	public DrawerLayout notificationDrawer;
	@BindView(R.id.imgReport)
	ImageView imgReport;
	@BindView(R.id.imgLogout)
	ImageView imgLogout;
	@BindView(R.id.imgAbout)
	ImageView imgAbout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The application context is kept for toasts, Picasso and storage, while activity is kept
		// for dialogs and the package manager, which need the activity itself.
		ctx = getApplicationContext();
		activity = MainActivity.this;

		ButterKnife.bind(this);

		// The session must exist before the next three calls, because each of them reads the user
		// link, id or type from it.
		sessionManager = new SessionManager(this);
		// The request is only queued here; with Volley's usual main-thread delivery its reply
		// cannot arrive until onCreate returns, so the photo load in setupNavigationDrawer runs
		// first and this reply then overwrites it with the fresh photo.
		getNetworkData();
		setupNavigationDrawer();
		setupToolBar();

		try {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			deviceWidth = size.x;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a non-cancelable update dialog whose body is the feature text from checkVersion; its
	 * submit button opens the store page and finishes this activity, while cancel just dismisses
	 * it.
	 */
	private void showConfirmDialog(String strMsg) {
		final Dialog dialog = new Dialog(activity);
		dialog.setTitle("Update Available");
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.custom_alert_dialog);
		final Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
		final TextView txtDescription = (TextView) dialog.findViewById(R.id.txtDescription);
		txtDescription.setVisibility(View.VISIBLE);
		// The last character of the message is dropped and each escaped marker sequence becomes a
		// newline; an empty message makes substring(0, -1) throw, which checkVersion's catch of
		// IndexOutOfBoundsException absorbs.
		txtDescription.setText(strMsg.substring(0, strMsg.length() - 1).replace("\\u003cbr\\u003e", "\n"));

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				final String appPackageName = getPackageName(); // package name of the app
				try {
					// The market scheme is tried first; if no app can handle it, the same package
					// page is opened as a web address instead.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
				}
				// The activity is finished after the store is launched, so returning from the
				// store does not land back here.
				finish();
			}
		});

		Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Posts to the version endpoint and compares the number in the reply with the installed
	 * versionCode, showing the update dialog only when the server number is higher; without a
	 * network it returns silently.
	 */
	private void checkVersion() {
		if (!AppUtils.isNetworkAvailable(activity, true)) {
			return;
		}
		try {
			final String url = TcAPI.server("https://login.example/") + TcAPI.VERSION;
			System.out.println(TAG + "->URL : " + url);

			final StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					System.out.println(TAG + "->Response : " + response);

					String[] parts = new String[0];
					try {
						// The reply is expected as version|feature; a reply with no pipe yields
						// one part, so parts[1] throws and the check ends silently in the catch
						// below.
						parts = response.split("\\|"); // escape |
						String version = parts[0];
						String feature = parts[1];
						System.out.println(TAG + "->Version : " + version);
						System.out.println(TAG + "->Feature : " + feature);

						final int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
						Log.e("test", "-------------------------------------" + versionCode);
						int currentVersion = versionCode;
						Log.d("update", "Current version " + currentVersion + " playstore version " + version);
						// The first character of the version part is skipped before parsing; for a
						// reply of x12|Faster sync. the number is 12, so an installed versionCode
						// of 10 shows the dialog with Faster sync as its text.
						int PlayStoreVersion = Integer.parseInt(version.substring(1));
						if (currentVersion < PlayStoreVersion) {
							showConfirmDialog(feature.toString());
						}
					} catch (PackageManager.NameNotFoundException | IndexOutOfBoundsException | NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					error.printStackTrace();
					final String networkError;
					// These Volley error types share one connectivity message and timeouts get
					// their own; any other error leaves the message null, so the dialog shows only
					// its title and Retry button.
					if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
						networkError = "No internet Connectivity error. Please try again !";
					} else if (error instanceof TimeoutError) {
						networkError = "Connection TimeOut! Please check your internet connection.";
					} else {
						networkError = null;
					}
					new AlertDialog.Builder(activity)
							.setTitle("Warning.!")
							.setMessage(networkError)
							.setCancelable(false)
							.setNegativeButton("Retry",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
															int arg1) {
											// Retry simply re-runs the whole check, which may open
											// another dialog if it fails again.
											checkVersion();
											dialog.dismiss();
										}
									}).show();
				}
			}) {

				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					// This request sends its token under the name key, while the other requests in
					// this class use TokenId.
					params.put("key", "YOUR_TOKEN_ID");
					System.out.println(TAG + "->Params : " + params.toString());
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(strReq, TAG);
		} catch (Exception e) {
			// Reached only if building or queuing the request throws; only ExecutionException and
			// UnknownHostException get a message, others show the same dialog with none.
			String networkError = null;
			if (e instanceof ExecutionException || e instanceof UnknownHostException) {
				networkError = "Connection TimeOut! Please check your internet connection.";
			}

			new AlertDialog.Builder(activity).setTitle("Warning.!")
					.setMessage(networkError).setCancelable(false)
					.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							checkVersion();
							dialog.dismiss();
						}
					}).show();
		}

	}

	/**
	 * Fetches the user profile, stores the returned photo file name in the session and reloads the
	 * drawer photo from the upload folder of the session link; failures are only logged.
	 */
	private void getNetworkData() {
		if (!AppUtils.isNetworkAvailable(ctx, true)) {
			return;
		}
		String url = sessionManager.getLink() + TcAPI.GET_USER_PROFILE;

		StringRequest strReq = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						System.out.println(TAG + "->Response : " + response);

						try {
							JSONObject profile = new JSONObject(response);

							// Saving the photo name first means the next setupNavigationDrawer
							// call, on any later screen creation, loads the new photo straight
							// from the session.
							sessionManager.setUserPhoto(profile.getString("profilephoto"));
							Picasso.with(ctx)
									.load(sessionManager.getLink() + "upload/" + sessionManager.getUserPhoto())
									.placeholder(R.drawable.ic_profile).fit()
									.into((CircleImageView) findViewById(R.id.imgUserPhoto));
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
			}
		}

		) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("TokenId", "YOUR_TOKEN_ID");
				params.put("UserID", sessionManager.getPkUserID());
				System.out.println(TAG + "->Params : " + params.toString());
				return params;
			}
		};

		AppController.getInstance().addToRequestQueue(strReq, TAG);
	}

	/**
	 * Wires the toolbar: the go-home button routes by user type, the home icon opens the
	 * navigation drawer from the start edge and the bell opens the notification drawer from the
	 * end edge.
	 */
	private void setupToolBar() {
		findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SessionManager session;
				session = new SessionManager(MainActivity.this);
				// Type 5 goes to the student dashboard and type 3 to the teacher dashboard; any
				// other type makes the button do nothing.
				if (session.getUserType().equalsIgnoreCase("5")) {
					Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
					// CLEAR_TOP drops the activities above an existing dashboard instance, and
					// finishing this one removes it from the back stack.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					MainActivity.this.finish();
				} else if (session.getUserType().equalsIgnoreCase("3")) {
					Intent intent = new Intent(MainActivity.this, TeacherDashboardActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					MainActivity.this.finish();
				}
			}
		});
		((ImageView) findViewById(R.id.imgHome)).setImageResource(R.drawable.ic_nav_home);
		findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigationDrawer.openDrawer(Gravity.START);
			}
		});
		findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notificationDrawer.openDrawer(Gravity.END);
			}
		});

		// Runs after the toolbar exists because setNotifCounter looks up the badge view.
		setupNotification();
	}

	/**
	 * Fills the drawer header from the stored session, attaches one click handler per drawer row,
	 * then queues the subject, note-filter and version requests.
	 */
	private void setupNavigationDrawer() {
		((TextView) findViewById(R.id.txtUserName)).setText(sessionManager.getUserFirstAndLastName());
		Picasso.with(ctx)
				.load(sessionManager.getLink() + "upload/" + sessionManager.getUserPhoto())
				.placeholder(R.drawable.ic_profile).fit()
				.into((CircleImageView) findViewById(R.id.imgUserPhoto));
		((TextView) findViewById(R.id.txtUserEmailID)).setText(sessionManager.getUserEmail());

		findViewById(R.id.imgUserPhoto).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each drawer row calls onBackPressed first; since the row is tapped inside the
				// open drawer, that call closes the drawer instead of triggering the exit logic,
				// and the target screen then opens.
				onBackPressed();
				startActivity(new Intent(MainActivity.this, ProfileActivity.class));
			}
		});
		// The students row becomes visible only for user type 3, though its click handler is
		// attached for every type.
		if (sessionManager.getUserType().equals("3")) {
			findViewById(R.id.llMyStudents).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.llMyStudents).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				startActivity(new Intent(MainActivity.this, MyStudentActivity.class));
			}
		});

		findViewById(R.id.llTestCreate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				startActivity(new Intent(MainActivity.this, TestCreateActivity.class));
			}
		});
		findViewById(R.id.llReferenceBook).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				startActivity(new Intent(MainActivity.this, ReferenceBankActivity.class));
			}
		});
		findViewById(R.id.llForum).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				startActivity(new Intent(MainActivity.this, ForumActivity.class));
			}
		});
		findViewById(R.id.llMessage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				startActivity(new Intent(MainActivity.this, ChatMessageActivity.class));
			}
		});
		findViewById(R.id.lltimetable).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				startActivity(new Intent(MainActivity.this, TimeTableActivity.class));
			}
		});
		findViewById(R.id.llSettings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				startActivity(new Intent(MainActivity.this, SettingActivity.class));
			}
		});
		findViewById(R.id.llOrganizer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				startActivity(new Intent(MainActivity.this, OrganizerActivity.class));
			}
		});

		findViewById(R.id.llNoticeBoard).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
				startActivity(new Intent(MainActivity.this, NoticeBoardActivity.class));
			}
		});

		findViewById(R.id.llLogout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
				// The drawer closes before the confirmation appears, so a no answer leaves the
				// user on this screen with the drawer shut.
				showLogoutDialog();
			}
		});

		findViewById(R.id.lnrReport).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
				startActivity(new Intent(MainActivity.this, ReportListActivity.class));
			}
		});
		findViewById(R.id.lnrAbout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
				startActivity(new Intent(MainActivity.this, AboutActivity.class));
			}
		});

		imgAbout.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_about, null));
		imgReport.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_help, null));
		imgLogout.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_logout, null));

		// These three requests are queued only after the drawer views are bound, because the
		// subject reply writes into lvSubject.
		getSubjectForUser();
		getNetworkFilterData();
		checkVersion();
	}

	private void showLogoutDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Logout");
		alertDialogBuilder.setMessage("Are you sure you want to logout?");
		alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				// Only the yes answer ends the session; what logoutUser then does to the screen
				// stack is left to SessionManager.
				sessionManager.logoutUser();
			}
		});
		alertDialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
			}
		});
		alertDialogBuilder.show();
	}

	/**
	 * Shows the cached subjects at once, then posts for a fresh list and swaps it in on success; a
	 * missing or unreadable cache only logs, leaving the empty list created above.
	 */
	public void getSubjectForUser() {
		listSubject = new ArrayList<>();
		String url;
		try {
			listSubject = (List<SubjectModel>) InternalStorage.readObject(ctx, CACHE_SUBJECT_LIST);
			lvSubject.setAdapter(new SubjectAdapter(ctx, listSubject));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Type 5 uses the student subject endpoint; every other type, not just 3, uses the teacher
		// endpoint.
		if (sessionManager.getUserType().equals("5")) {//Student
			url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BY_STUDENTS;
		} else {//Teacher
			url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BY_TEACHER;
		}
		StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				System.out.println(TAG + "->Response : " + response);
				try {
					// A new list replaces the cached entries instead of adding to them. The list,
					// adapter and cache are replaced only after every row has parsed.
					List<SubjectModel> loadedList = new ArrayList<>();
					JSONArray subjectArray = new JSONArray(response);
					for (int i = 0; i < subjectArray.length(); i++) {
						JSONObject mSub = subjectArray.getJSONObject(i);
						SubjectModel subjectModel = new SubjectModel();
						subjectModel.setID(AppUtils.validJSON(mSub, "ID"));
						subjectModel.setSubID(AppUtils.validJSON(mSub, "SubjectId"));
						subjectModel.setName(AppUtils.validJSON(mSub, "SubjectName"));

						subjectModel.setBoardId(AppUtils.validJSON(mSub, "BoardId"));
						subjectModel.setBoard(AppUtils.validJSON(mSub, "Board"));
						subjectModel.setDegree(AppUtils.validJSON(mSub, "Degree"));
						subjectModel.setDegreeId(AppUtils.validJSON(mSub, "DegreeId"));
						subjectModel.setStream(AppUtils.validJSON(mSub, "Stream"));
						subjectModel.setStreamId(AppUtils.validJSON(mSub, "StreamId"));
						subjectModel.setSem(AppUtils.validJSON(mSub, "Sem"));
						subjectModel.setSemId(AppUtils.validJSON(mSub, "SemId"));
						subjectModel.setDivision(AppUtils.validJSON(mSub, "Division"));
						subjectModel.setDivisionId(AppUtils.validJSON(mSub, "DivisionId"));
						loadedList.add(subjectModel);
					}
					listSubject = loadedList;
					lvSubject.setAdapter(new SubjectAdapter(ctx, listSubject));
					InternalStorage.writeObject(ctx, CACHE_SUBJECT_LIST, listSubject);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
			}
		}

		) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("TokenId", "YOUR_TOKEN_ID");
				params.put("UserId", sessionManager.getPkUserID());
				System.out.println(TAG + "->Params : " + params.toString());
				return params;
			}
		};

		AppController.getInstance().addToRequestQueue(strReq, TAG);
		// The listener is attached after the request is queued, which is fine because the reply is
		// delivered later on the main thread.
		lvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> av, View v, int p, long id) {
				onBackPressed();
				// p indexes listSubject, which always matches the adapter because both are
				// replaced together; the chosen subject id is also kept in a global field for
				// later screens.
				AppConst.CurrentSubjectCode = listSubject.get(p).getID();

				Intent i = new Intent(MainActivity.this, MySubjectActivity.class);
				i.putExtra("SubjectModel", listSubject.get(p));
				startActivity(i);
			}
		});
	}

	/**
	 * Loads the cached note-filter list, then asks the server for the list matching the user type
	 * and caches it; nothing in this class displays the list.
	 */
	public void getNetworkFilterData() {
		listNoteFilterType = new ArrayList<>();
		try {
			listNoteFilterType = (ArrayList<NoteFilterModel>) InternalStorage.readObject(ctx, CACHE_NOTE_FILTER_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = sessionManager.getLink() + TcAPI.GET_NOTE_FILTER_DROP_DOWN;
		StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				System.out.println(TAG + "->Response : " + response);
				try {
					// Unlike the subject list, this list is cleared and refilled in place, so a
					// parse failure midway leaves a partial list in memory while the stored cache
					// keeps its previous contents.
					listNoteFilterType.clear();
					JSONArray mType = new JSONArray(response);
					for (int i = 0; i < mType.length(); i++) {
						JSONObject filterType = mType.getJSONObject(i);
						NoteFilterModel noteFilterModel = new NoteFilterModel();
						noteFilterModel.setId(AppUtils.validJSON(filterType, "id"));
						noteFilterModel.setName(AppUtils.validJSON(filterType, "name"));
						listNoteFilterType.add(noteFilterModel);
					}
					InternalStorage.writeObject(ctx, CACHE_NOTE_FILTER_TYPE, listNoteFilterType);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
			}
		}

		) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("TokenId", "YOUR_TOKEN_ID");
				params.put("UserType", sessionManager.getUserType());
				System.out.println(TAG + "->Params : " + params.toString());
				return params;
			}
		};

		AppController.getInstance().addToRequestQueue(strReq, TAG);
	}

	/**
	 * Authenticate user login info
	 */
	private void loginAuthentication() {
		String url = sessionManager.getLink() + TcAPI.LOGIN;

		StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				System.out.println(TAG + "->Response : " + response);
				try {
					JSONObject obj = new JSONObject(response);
					String status = obj.getString("status");
					if (!status.equals("1")) {
						Toast.makeText(ctx, "Username/Password invalid", Toast.LENGTH_SHORT).show();
						sessionManager.logoutUser();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
			}
		}

		) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("TokenId", "YOUR_TOKEN_ID");
				// Missing stored credentials fall back to the default empty value passed to
				// getPref.
				params.put("UserName", (String) PrefLogin.getPref(ctx, "RmUser", ""));
				params.put("Password", (String) PrefLogin.getPref(ctx, "RmPwd", ""));
				// only the keys are logged so the credentials stay out of the log
				System.out.println(TAG + "->Params : " + params.keySet().toString());
				return params;
			}
		};

		AppController.getInstance().addToRequestQueue(strReq, TAG);
	}

	@Override
	protected void onStop() {
		// Cancelling before super.onStop stops any reply still pending for this TAG from touching
		// the views or showing dialogs after the screen is hidden.
		AppController.getInstance().cancelPendingRequests(TAG);
		super.onStop();
	}

	/**
	 * Registers the notification drawer listener and fills the drawer and badge once at setup; the
	 * list and counter fields come from NotificationActivity.
	 */
	private void setupNotification() {
		notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				/**
				 * Called when a drawer's position changes.
				 * @param drawerView The child view that was moved
				 * @param slideOffset The new offset of this drawer within its range, from 0-1
				 */
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				/**
				 * Called when a drawer has settled in a completely open state.
				 * The drawer is interactive at this point.
				 *
				 * @param drawerView Drawer view that is now open
				 */
				setupNotificationDrawer();
				// Opening the drawer rebuilds its list, refreshes the badge, clears the launcher
				// icon badge and cancels the posted notification with id 0.
				setNotifCounter();
				ShortcutBadger.removeCount(ctx);
				NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				notificationManager.cancel(0);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				/**
				 * Called when a drawer has settled in a completely closed state.
				 *
				 * @param drawerView Drawer view that is now closed
				 */
				setNotifCounter();
			}

			@Override
			public void onDrawerStateChanged(int newState) {
				/**
				 * Called when the drawer motion state changes. The new state will
				 * be one of {@link #STATE_IDLE}, {@link #STATE_DRAGGING} or {@link #STATE_SETTLING}.
				 *
				 * @param newState The new drawer motion state
				 */
			}
		});

		setupNotificationDrawer();
		// Fills the drawer once so the badge is correct before the user ever opens it.
		setNotifCounter();
	}

	/**
	 * Shows the inherited counter on the toolbar badge when it is above zero and hides the badge
	 * otherwise, so zero or a negative count never shows a number.
	 */
	public void setNotifCounter() {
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
		// Rebuilding here refreshes the drawer and badge every time the screen returns to the
		// foreground, not only when the drawer opens.
		setupNotificationDrawer();
		setNotifCounter();
	}

	@Override
	public void onBackPressed() {
		// The notification drawer is checked before the navigation drawer, so if both are open one
		// press closes only the notification drawer.
		if (notificationDrawer.isDrawerOpen(Gravity.END)) {
			notificationDrawer.closeDrawer(Gravity.END);
		} else if (navigationDrawer.isDrawerOpen(Gravity.START)) {
			navigationDrawer.closeDrawer(Gravity.START);
		} else {
			// Second back press in less than 2 seconds, exit.
			final int TIME_INTERVAL = 2000; // # milliseconds, desired time passed between two back presses.
			// Exits only when this press comes within 2000 ms of the last hint: a hint at 10,000
			// ms and a press at 11,500 ms gives 1,500, which is not greater than 2000, so the
			// activity closes, while a press at 12,500 ms shows the hint again and resets the
			// time.
			if (System.currentTimeMillis() - onRecentBackPressedTime > TIME_INTERVAL) {
				onRecentBackPressedTime = System.currentTimeMillis();
				Toast toast = Toast.makeText(this, "Please press BACK again to exit",
						Toast.LENGTH_SHORT);
				toast.show();
			} else {
				super.onBackPressed();
			}
		}
	}
}
