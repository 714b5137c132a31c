/*
 * Hosts the mediation debugger list screen: an adapter supplied through setListAdapter fills the
 * ListView, and a loading spinner covers the content frame until the adapter reports a change. A
 * DataSetObserver ties adapter updates to the UI by clearing the spinner and showing the adapter's
 * error alert at most once. Row clicks are dispatched on the ordinals of the adapter item's a()
 * and b() values, either showing an alert or opening another debugger activity initialized with
 * the adapter's lists and SDK. setListAdapter is expected to be called before onStart so the
 * ListView gets a non-null adapter. onDestroy detaches the observer and the click listener.
 */
package com.applovin.impl.mediation.debugger.ui.b;

import Rq.lTqGMF_2;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.applovin.impl.adview.a;
import com.applovin.impl.mediation.debugger.ui.d.c;
import com.applovin.impl.mediation.debugger.ui.d.d;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.mediation.MaxDebuggerAdUnitsListActivity;
import com.applovin.mediation.MaxDebuggerDetailActivity;
import com.applovin.mediation.MaxDebuggerTestLiveNetworkActivity;
import com.applovin.mediation.MaxDebuggerTestModeNetworkActivity;
import com.applovin.sdk.R;

/**
 * An activity to show the mediation debugger.
 */
public class a_2 extends com.applovin.impl.mediation.debugger.ui.a_2 {
	private b listAdapter;
	private DataSetObserver dataSetObserver;

	private FrameLayout contentFrame;
	private ListView listView;
	private a loadingView;

	private void shareReport() {
		// Nothing is shared when the adapter's l() report is null or empty.
		final String customData = listAdapter.l();

		if (TextUtils.isEmpty(customData)) {
			return;
		}

		final Intent shareIntent = new Intent(lTqGMF_2.MYTYb1x(""));
		shareIntent.setType(lTqGMF_2.MYTYb1x(""));
		shareIntent.putExtra(lTqGMF_2.MYTYb1x(""), customData);
		shareIntent.putExtra(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
		shareIntent.putExtra(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));

		// The chooser is created with a null title, and the user picks the receiving app.
		startActivity(Intent.createChooser(shareIntent, null));
	}

	/**
	 * Shows the adapter's error alert once, if it has one.
	 */
	private void showErrorAlert(final Context context) {
		// The adapter's c() flag is set through a(true) before the alert is posted. Because of
		// this, later calls from the observer do not show the same alert again.
		if (StringUtils.isValidString(listAdapter.h()) && !listAdapter.c()) {
			listAdapter.a(true);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Utils.showAlert(listAdapter.g(), listAdapter.h(), context);
				}
			});
		}
	}

	private void addLoadingSpinner() {
		// Any existing spinner is removed first, so at most one is attached to the frame.
		removeLoadingSpinner();

		loadingView = new a(this, 50, android.R.attr.progressBarStyleLarge);
		loadingView.setColor(Color.LTGRAY);

		// The spinner fills the content frame and is centered there. bringChildToFront keeps it
		// drawn above the list.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;

		contentFrame.addView(loadingView, layoutParams);
		contentFrame.bringChildToFront(loadingView);

		loadingView.a();
	}

	private void removeLoadingSpinner() {
		// The null check makes repeated calls no-ops, for example when both onChanged and a later
		// addLoadingSpinner call this method.
		if (loadingView == null) return;

		loadingView.b();
		contentFrame.removeView(loadingView);
		loadingView = null;
	}

	@Override
	public n getSdk() {
		// getSdk returns null until an adapter has been set.
		return (listAdapter != null) ? listAdapter.d() : null;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(lTqGMF_2.MYTYb1x(""));
		setContentView(R.layout.mediation_debugger_list_view);

		// android.R.id.content is the frame that the spinner is later added to and removed from.
		contentFrame = findViewById(android.R.id.content);
		listView = findViewById(R.id.listView);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.mediation_debugger_activity_menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (listAdapter != null) {
			listAdapter.unregisterDataSetObserver(dataSetObserver);
			// Passing null can only match the a(d.a) overload, which is the one used to install
			// the click listener. This drops the listener, along with its references to this
			// activity.
			listAdapter.a(null);
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (R.id.action_share == item.getItemId()) {
			shareReport();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		// If no adapter has been set yet, null is passed here and no spinner is shown.
		listView.setAdapter(listAdapter);
		// The spinner is shown only when the adapter's a() is false. It stays until the observer's
		// onChanged removes it.
		if (listAdapter != null && !listAdapter.a()) {
			addLoadingSpinner();
		}
	}

	public void setListAdapter(final b adapter, final com.applovin.impl.sdk.a_2 sdk) {
		// The old observer is unregistered from the old adapter before the field is replaced, so
		// the old adapter cannot keep calling back into this activity. adapter must be non-null,
		// because it is used directly below.
		if (listAdapter != null && this.dataSetObserver != null) {
			listAdapter.unregisterDataSetObserver(dataSetObserver);
		}
		listAdapter = adapter;
		dataSetObserver = new DataSetObserver() {
			@Override
			public void onChanged() {
				removeLoadingSpinner();
				showErrorAlert(a_2.this);
			}
		};
		// This call covers an error that already exists before any change notification arrives.
		showErrorAlert(this);
		listAdapter.registerDataSetObserver(dataSetObserver);
		listAdapter.a(new d.a() {
			@Override
			public void a(final com.applovin.impl.mediation.debugger.ui.d.a adapterItem, final c listItem) {

				// adapterItem.a() is compared with b.b_2 ordinals to select the row kind, and
				// adapterItem.b() with b.a ordinals within kind d.
				if (adapterItem.a() == b.b_2.b.ordinal()) {
					Utils.showAlert(listItem.l(), listItem.m(), a_2.this);
					return;
				}

				if (adapterItem.a() == b.b_2.f.ordinal() || adapterItem.a() == b.b_2.e.ordinal()) {
					// Only rows built as the model list item can open the detail screen. Any other
					// row type is ignored.
					final com.applovin.impl.mediation.debugger.ui.b.a.a networkItem = (listItem instanceof com.applovin.impl.mediation.debugger.ui.b.a.a) ? (com.applovin.impl.mediation.debugger.ui.b.a.a) listItem : null;
					if (networkItem == null) return;

					// The utility is given this activity, the target class, sdk and a callback
					// that initializes the activity instance it receives.
					com.applovin.impl.sdk.utils.b.a(a_2.this, MaxDebuggerDetailActivity.class, sdk, new com.applovin.impl.sdk.utils.b.a<MaxDebuggerDetailActivity>() {
						@Override
						public void a(final MaxDebuggerDetailActivity detailActivity) {
							detailActivity.initialize(networkItem.d());
						}
					});

					return;
				}

				if (adapterItem.a() == b.b_2.d.ordinal()) {
					if (adapterItem.b() == b.a.a.ordinal()) {
						// The ad unit list opens with e() and false only when e() is non-empty.
						// Otherwise an alert is shown.
						if (listAdapter.e().size() > 0) {
							com.applovin.impl.sdk.utils.b.a(a_2.this, MaxDebuggerAdUnitsListActivity.class, sdk, new com.applovin.impl.sdk.utils.b.a<MaxDebuggerAdUnitsListActivity>() {
								@Override
								public void a(final MaxDebuggerAdUnitsListActivity detailActivity) {
									detailActivity.initialize(listAdapter.e(), false, listAdapter.d());
								}
							});

							return;
						}
						Utils.showAlert(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), a_2.this);
					} else if (adapterItem.b() == b.a.b.ordinal()) {
						if (listAdapter.i().size() > 0 || listAdapter.j().size() > 0) {
							// When L().a() is true an alert with the row's m() text is shown
							// instead of the live network screen. Both i() and j() must not be
							// empty for either branch to run.
							if (listAdapter.d().L().a()) {
								Utils.showAlert(lTqGMF_2.MYTYb1x(""), listItem.m(), a_2.this);
							} else {
								com.applovin.impl.sdk.utils.b.a(a_2.this, MaxDebuggerTestLiveNetworkActivity.class, sdk, new com.applovin.impl.sdk.utils.b.a<MaxDebuggerTestLiveNetworkActivity>() {
									@Override
									public void a(MaxDebuggerTestLiveNetworkActivity activity) {
										activity.initialize(listAdapter.i(), listAdapter.j(), listAdapter.d());
									}
								});
							}
							return;
						}
						Utils.showAlert(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), a_2.this);
					} else if (adapterItem.b() == b.a.c.ordinal()) {
						// When L().a() is true, the test mode screen opens with k() if k() is
						// non-empty, and an alert is shown if it is empty. When L().a() is false,
						// L().d() is called and an alert is shown.
						if (listAdapter.d().L().a()) {
							if (listAdapter.k().size() > 0) {
								com.applovin.impl.sdk.utils.b.a(a_2.this, MaxDebuggerTestModeNetworkActivity.class, sdk, new com.applovin.impl.sdk.utils.b.a<MaxDebuggerTestModeNetworkActivity>() {
									@Override
									public void a(MaxDebuggerTestModeNetworkActivity activity) {
										activity.initialize(listAdapter.k(), listAdapter.d());
									}
								});
								return;
							}
							Utils.showAlert(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), a_2.this);
						} else {
							getSdk().L().d();
							Utils.showAlert(lTqGMF_2.MYTYb1x(""), listItem.m(), a_2.this);
						}
					} else if (adapterItem.b() == b.a.d.ordinal()) {
						// This branch opens the ad unit list with f() and true, with no size
						// check.
						com.applovin.impl.sdk.utils.b.a(a_2.this, MaxDebuggerAdUnitsListActivity.class, sdk, new com.applovin.impl.sdk.utils.b.a<MaxDebuggerAdUnitsListActivity>() {
							@Override
							public void a(MaxDebuggerAdUnitsListActivity detailActivity) {
								detailActivity.initialize(listAdapter.f(), true, listAdapter.d());
							}
						});
					}
				}
			}
		});
	}
}
