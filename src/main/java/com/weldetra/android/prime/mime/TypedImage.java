package com.weldetra.android.prime.mime;

import android.graphics.Bitmap;

import com.google.common.base.Objects;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Mime without file system access.
 */
public class TypedImage extends RequestBody {

  public final Picasso picasso;
  public final String url;
  public final int size;
  /**
   * Filled on the first toJpegBytes call and reused afterwards, so the image loads and encodes
   * once per instance.
   */
  public byte[] cachedBytes;

  public TypedImage(Picasso picasso, String url) {
    this.picasso = picasso;
    this.url = url;
    // Default square target edge, 640x640 pixels.
    this.size = 640;
  }

  public TypedImage(Picasso picasso, String url, int variant) {
    this.picasso = picasso;
    this.url = url;
    // the variant argument is not used; this form always loads at 1200
    this.size = 1200;
  }

  @Override public final MediaType contentType() {
    return MediaType.parse("image/jpeg; charset=UTF-8");
  }

  /**
   * Synchronously load the image and get its JPEG bytes. Cache the bytes.
   */
  public final synchronized byte[] toJpegBytes() throws IOException {
    if (cachedBytes == null) {
      Bitmap jpegBitmap = picasso.load(url).resize(size, size).centerCrop().get();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // JPEG at quality 75; the bitmap is recycled once encoded, since only the bytes are kept.
      jpegBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
      jpegBitmap.recycle();
      cachedBytes = out.toByteArray();
    }

    return cachedBytes;
  }

  @Override public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TypedImage that = (TypedImage) o;

    // Equality uses url and size only; Picasso and cached bytes are ignored. hashCode is not
    // overridden here.
    return Objects.equal(this.url, that.url) && Objects.equal(this.size, that.size);
  }

  @Override public final void writeTo(BufferedSink sink) throws IOException {
    try {
      sink.write(toJpegBytes());
    } catch (IOException e) {
      // IOExceptions are wrapped so callers can tell image failures from other write errors.
      throw new ImageProcessException(e);
    }
  }

  /**
   * Exception thrown when JPEG transformation failed.
   */
  public static class ImageProcessException extends IOException {
    public ImageProcessException(IOException err) {
      super(err);
    }
  }
}
