// Stand-in for com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory (Fresco's
// imagepipeline-okhttp3, not served at the Fresco version in use): hands back Fresco's own pipeline
// builder, so images are fetched by Fresco's default network fetcher instead of the given client.
package com.facebook.imagepipeline.backends.okhttp3;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

import okhttp3.OkHttpClient;

public class OkHttpImagePipelineConfigFactory {

  public static ImagePipelineConfig.Builder newBuilder(Context context, OkHttpClient okHttpClient) {
    return ImagePipelineConfig.newBuilder(context);
  }
}
