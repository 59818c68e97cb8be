/*
 * Base card for one sister app on the journey page. The constructor reads the header text, icon
 * and background from XML attributes and inflates the shared card layout. It then sets the action
 * button to open the app when it is installed, or to open its store page otherwise. Last, it
 * inflates the subclass's content layout into the content area and calls bindViews. The abstract
 * methods therefore run during super construction, before any subclass constructor body.
 */
package com.weldetra.android.prima.journeypage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.weldetra.android.prima.PrimaIntentUtils;
import com.weldetra.android.prima.R;
import com.weldetra.log.Blaster;

public abstract class BaseJourneyCard extends CardView {

  public TextView headerTitle;
  public ImageView headerIcon;
  public View headerView;
  public View currentAppTag;
  public Button actionButton;

  public BaseJourneyCard(Context context, AttributeSet attrs) {
    super(context, attrs, R.style.Prima_StatusCard);

    String title = "";
    // -1 marks an attribute that was not set, so the header keeps the defaults from its layout.
    int headerIconRes = -1;
    int headerBgRes = -1;
    TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs, R.styleable.Prima_StatusCard, 0, 0);
    try {
      CharSequence headerText = a.getText(R.styleable.Prima_StatusCard_headerText);
      title = headerText == null ? null : headerText.toString();
      headerIconRes = a.getResourceId(R.styleable.Prima_StatusCard_headerIcon, -1);
      headerBgRes = a.getResourceId(R.styleable.Prima_StatusCard_headerBg, -1);
    } finally {
      a.recycle();
    }

    inflate(getContext(), R.layout.prima_journey_card, this);
    headerTitle = (TextView) findViewById(R.id.header_title);
    headerIcon = (ImageView) findViewById(R.id.header_icon);
    headerView = findViewById(R.id.header);
    currentAppTag = findViewById(R.id.current_app_tag);
    actionButton = (Button) findViewById(R.id.button);

    // A missing headerText attribute gives null, which is shown as an empty title.
    headerTitle.setText(title == null ? "" : title);

    if (headerIconRes != -1) {
      headerIcon.setImageResource(headerIconRes);
    }

    if (headerBgRes != -1) {
      headerView.setBackgroundResource(headerBgRes);
    }

    // The installed check runs once here, so the button keeps the text and action chosen when the
    // card was built even if the app is later installed or removed.
    if (PrimaIntentUtils.isAppInstalled(getContext(), getAppPackageId())) {
      // open if installed
      actionButton.setText(R.string.prima_open);
      actionButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // log open action
          Blaster.b("button_click_journey_open", "app_name", getAppName());

          // launch app
          Context context = getContext();
          String pkgId = getAppPackageId();
          PackageManager pm = context.getPackageManager();
          Intent mLaunchIntent = pm.getLaunchIntentForPackage(pkgId);
          // When the package has no launch activity, getLaunchIntentForPackage returns null and
          // the click does nothing; only a failing start falls back to the store.
          if (mLaunchIntent != null) {
            try {
              context.startActivity(mLaunchIntent);
            } catch (ActivityNotFoundException e) {
              PrimaIntentUtils.launchMarket(context, pkgId);
            }
          }
        }
      });
    } else {
      // download if not installed
      actionButton.setText(R.string.prima_download);
      actionButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // log download action
          Blaster.b("button_click_journey_download", "app_name", getAppName());

          // launch download in app store
          PrimaIntentUtils.launchMarket(getContext(), getAppPackageId());
        }
      });
    }

    ViewGroup content = (ViewGroup) findViewById(R.id.content);
    // The subclass layout goes inside the content view, so bindViews can find its views
    // afterwards.
    inflate(getContext(), getContentViewResId(), content);

    bindViews();
  }

  public abstract void bindViews();

  public abstract int getContentViewResId();
  public abstract String getAppPackageId();
  public abstract String getAppName();

  /**
   * The current app's card hides its button and header icon and shows the tag; any other card
   * shows the button and icon instead.
   */
  public void setIsCurrentApp(boolean isCurrentApp) {
    if (isCurrentApp) {
      actionButton.setVisibility(GONE);
      headerIcon.setVisibility(GONE);
      currentAppTag.setVisibility(VISIBLE);
    } else {
      actionButton.setVisibility(VISIBLE);
      headerIcon.setVisibility(VISIBLE);
      currentAppTag.setVisibility(GONE);
    }
  }
}
