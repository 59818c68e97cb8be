// Stand-in for de.jetwick.snacktory.JResult (snacktory, not served by the registry here): the
// extracted summary of a page, under the shortened name the app reads.
package de.jetwick.snacktory;

public class JResult {

  private String text = "";

  /**
   * The extracted text; empty when nothing was found.
   */
  public String d() {
    return text;
  }
}
