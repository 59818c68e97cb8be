/*
 * Shows a link preview card with a title, optional description text, an optional image and the
 * link itself. The card stays hidden until bind supplies the data. bind stores the values, hides
 * the description or the image when its value is null or empty, and loads the image with Picasso,
 * scaled to fill its view. enableOpenOnClick lets a tap open the stored link in an outside app.
 */
package com.weldetra.android.prime.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.prime.R;
import com.weldetra.log.Blaster;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class UrlSummaryCard extends CardView {

  String url;
  private String title;
  private String content;
  private String imageUrl;

  public UrlSummaryCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.url_summary_card, this, true);
    setVisibility(View.GONE);
  }

  public final void bind(String url, String title, String content, String imageUrl) {
    this.url = url;
    this.title = title;
    this.content = content;
    this.imageUrl = imageUrl;

    setVisibility(View.VISIBLE);
    ImageView urlImage = (ImageView) findViewById(R.id.share_url_image);
    TextView urlTitle = (TextView) findViewById(R.id.share_url_title);
    TextView urlContent = (TextView) findViewById(R.id.share_url_content);
    TextView urlLink = (TextView) findViewById(R.id.share_url_link);

    urlLink.setText(this.url);
    urlTitle.setText(this.title);

    if (this.content == null || this.content.length() == 0) {
      urlContent.setVisibility(View.GONE);
    } else {
      urlContent.setVisibility(View.VISIBLE);
    }
    urlContent.setText(this.content);

    if (this.imageUrl == null || this.imageUrl.length() == 0) {
      urlImage.setVisibility(View.GONE);
    } else {
      // fit waits for the view's measured size, and centerCrop fills that size while keeping the
      // aspect ratio, cropping the overflow.
      RequestCreator creator = Picasso.with(getContext()).load(this.imageUrl);
      creator.fit();
      creator.centerCrop().into(urlImage, null);
      urlImage.setVisibility(View.VISIBLE);
    }
  }

  public final void enableOpenOnClick() {
    setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Blaster.logEvent("button_click_click_url_summary_card_and_be_directed_to_external_browser");
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
          url = "http://" + url;
        }
        i.setData(Uri.parse(url));
        getContext().startActivity(i);
      }
    });
  }

  public String getUrl() {
    return url;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }
}
