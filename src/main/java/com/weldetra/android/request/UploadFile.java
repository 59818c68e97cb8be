package com.weldetra.android.request;

/**
 * One file of a multipart upload: the form field it is sent under, its file name and its bytes.
 */
public final class UploadFile {
  public final String name;
  public final String fileName;
  public final byte[] data;

  UploadFile(String name, String fileName, byte[] data) {
    this.name = name;
    this.fileName = fileName;
    this.data = data;
  }

  public static final class Builder {
    public String name;
    public String fileName;
    public byte[] data;

    public UploadFile build() {
      return new UploadFile(name, fileName, data);
    }
  }
}
