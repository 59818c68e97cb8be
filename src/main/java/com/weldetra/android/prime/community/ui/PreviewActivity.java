package com.weldetra.android.prime.community.ui;

import com.weldetra.android.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.weldetra.android.trion.base.BaseActivity;

/**
 * Shows one image from a URL over the whole screen, such as a profile photo or a gallery image.
 * A tap on the image closes it.
 */
public class PreviewActivity extends BaseActivity {

  public static Intent createIntent(Context context, String url) {
    Intent intent = new Intent(context, PreviewActivity.class);
    intent.putExtra("keyUrl", url);
    return intent;
  }

  public static Intent newIntent(Context context, String url) {
    return createIntent(context, url);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_preview);
    ImageView imageView = (ImageView) findViewById(R.id.preview_image);
    Picasso.with(this).load(getIntent().getStringExtra("keyUrl")).into(imageView);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }
}
