/*
 * Runs a keyword search screen whose list shows keyword items the user can tap. Half a second
 * after each resume, UpdateHandler reads the typed text and asks the fertility service for
 * autocomplete suggestions. It passes the results, with that text, to a result dispatcher and ends
 * the subscription on pause. Taps reach handleItemClick, which records the term in a history of at
 * most five entries saved as JSON through FertilitySearchPrefs. It also opens the item's click
 * action as a link when there is one and logs an analytics event chosen by the item's type.
 */
package com.weldetra.android.fertility.search;

import app.click.ResultDispatcher;
import app.click.ViewClickHandler;
import app.dispatch.CallbackDispatcher;
import app.errors.ErrorLogger;
import app.rx.util.SharedFunctions;

import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.KeyWordsItem;
import com.weldetra.android.fertility.link.FertilityLinkDispatcher;
import com.weldetra.android.fertility.rest.FertilityService;
import com.weldetra.android.fertility.review.ReviewEditorActionListener;
import com.weldetra.android.model.GlowLocationManager;
import com.weldetra.android.prefs.FertilitySearchPrefs;
import com.weldetra.android.rest.BaseResponse;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.log.Blaster;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

/**
 * 搜索页面
 */
public class FertilitySearchActivity extends BaseActivity {

	public FertilityService fertilityService;
	public GlowLocationManager locationManager;
	public FertilitySearchPrefs fertilitySearchPrefs;
	/**
	 * In-memory history rows; may be null, and handleItemClick sets it to null once it can no
	 * longer keep it matched to the stored history.
	 */
	public ArrayList<KeyWordsItem> historyItems;
	public KeyWordsItem historyTitleItem;

	public View clearTextButton;
	public AutoCompleteTextView keywordInput;
	public RecyclerView list;

	public KeywordsItemAdapter keywordsAdapter;
	public static final int defaultValue = 0;
	/**
	 * The handler holds only a weak reference to this activity, so queued messages do not keep it
	 * alive.
	 */
	public Handler updateHandler = new UpdateHandler(this);

	@Override public final void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate, the order AndroidInjection expects.
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fertility_search_activity);
		// View binding must follow setContentView, because the views are looked up in the inflated
		// layout.
		ButterKnife.inject(this);

		this.fertilitySearchPrefs = new FertilitySearchPrefs(this);
		this.historyTitleItem = new KeyWordsItem(getString(R.string.search_history_item_title), "title");
		this.keywordsAdapter = new KeywordsItemAdapter();
		keywordsAdapter.itemClickListener = new CallbackDispatcher(this, 6);
		list.setAdapter(keywordsAdapter);
		list.setLayoutManager(new LinearLayoutManager(this));

		keywordInput.addTextChangedListener(new FertilitySearchActivityKeywordTextWatcher(this));

		keywordInput.setOnEditorActionListener(new ReviewEditorActionListener(this, 1));

		clearTextButton.setOnClickListener(new ViewClickHandler(this, 6));

		//sync with keywordInput
		clearTextButton.setVisibility(keywordInput.getText() != null && keywordInput.getText().length() > 0 ? View.VISIBLE : View.GONE);

		Location lastLocation = GlowLocationManager.lastLocation;

	}

	@Override public final void onResume() {
		super.onResume();

		// Posts message 1000 with a 500 ms delay; the handler clears any other queued 1000
		// messages, so queued duplicates trigger only one autocomplete request.
		updateHandler.sendMessageDelayed(updateHandler.obtainMessage(1000), 500);

		Blaster.logEvent("page_impression_pages_search", null);
	}


	public final void handleItemClick(KeyWordsItem item) {
		// A null name becomes the empty string, and the trimmed value is what gets checked for
		// emptiness and logged.
		String keyWord = item.getName() == null ? "" : item.getName();
		keyWord = keyWord.trim();

		if (item.shouldBeRecordToHistory() && !TextUtils.isEmpty(keyWord)) {
			// The untrimmed name is what gets stored, so names that differ only in surrounding
			// spaces count as separate entries.
			String searchString = item.getName();

			List<String> searchHistory = fertilitySearchPrefs.getSearchHistory();
			if (searchHistory == null) {
				searchHistory = new ArrayList<>();
			}

			// A term already in the history is left where it is rather than moved to the front.
			if (!searchHistory.contains(searchString)) {
				searchHistory.add(0, searchString);

				if (historyItems != null) {
					historyItems.add(0, new KeyWordsItem(searchString, "history"));
				}
			}

			// Caps the history at five: with five saved terms, a new one is inserted at index 0,
			// the size becomes 6, and the oldest, now at index 5, is dropped. Only one entry is
			// removed per call.
			if (searchHistory.size() > 5) {
				// The in-memory rows are trimmed as well only when they are the same size as the
				// stored list; otherwise they are discarded.
				if (historyItems != null && historyItems.size() == searchHistory.size()) {
					historyItems.remove(historyItems.size() - 1);
				} else {
					historyItems = null;
				}
				searchHistory.remove(searchHistory.size() - 1);
			}

			fertilitySearchPrefs.putString("SearchHistory", new Gson().toJson(searchHistory));
		}

		if (item.getClickAction() != null) {
			startActivity(FertilityLinkDispatcher.buildIntent(Uri.parse(item.getClickAction()), this));
		}


		String type = item.getType();
		// Objects.equal tolerates a null type, which simply matches no branch and logs nothing.
		if (com.google.common.base.Objects.equal(type, "history")) {
			Blaster.logEventWithParam("button_click_pages_search_choose_recent", "term", keyWord);
		} else if (com.google.common.base.Objects.equal(type, "normal")) {
			Blaster.logEventWithParam("button_click_pages_search_choose_term", "term", keyWord);
		} else if (com.google.common.base.Objects.equal(type, "see_all")) {
			Blaster.logEventWithParam("button_click_pages_search_see_all", "term", keyWord);
		} else if (com.google.common.base.Objects.equal(type, "trending")) {
			Blaster.logEventWithParam("button_click_pages_search_choose_trending", "term", keyWord);
		} else if (com.google.common.base.Objects.equal(type, "category")) {
			if (!TextUtils.isEmpty(item.getClickAction())) {
				String category = "";

				String clickAction = item.getClickAction();
				// The greedy group takes the text after category= up to the last following &, so
				// an action ending in ?category=clinic&id=3 yields clinic. With no match, the
				// section name stays empty.
				Matcher matcher = Pattern.compile("category=(.*)&").matcher(clickAction);

				if (matcher.find()) {
					category = matcher.group(1);
				}

				Blaster.logEventWithParams("button_click_pages_search_choose_section", "term", keyWord, "section_name", category);
			}
		}
	}

	@Override public final void onPause() {
        super.onPause();
	}

	public static class UpdateHandler extends Handler {
		public WeakReference<FertilitySearchActivity> activityRef;

		public UpdateHandler(FertilitySearchActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
				case 1000:
					removeMessages(msg.what);

					// Stops if the activity has already been garbage collected.
					if (activityRef == null || activityRef.get() == null) return;

					FertilitySearchActivity activity = activityRef.get();

					String text = activity.keywordInput.getText() == null ? "" : activity.keywordInput.getText().toString();

					Observable<BaseResponse<List<KeyWordsItem>>> observable = activity.fertilityService.getSearchAutoComplete(text);
					Observable mapped = (Observable) SharedFunctions.mainThreadTransformer.call(observable);
					// Ends the subscription when the activity reaches PAUSE, so results are not
					// delivered after that.
					Observable.Transformer transformer = activity.bindUntilEvent(ActivityLifeCycleEvent.PAUSE);
					((Observable) transformer.call(mapped)).subscribe(new ResultDispatcher(activity, text, 0)::onResult, ErrorLogger.fertilitySearchError);
			}
		}
	}


}
