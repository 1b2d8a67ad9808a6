/*
 * Loads a JSON array of danmaku data from a URL, stream, string, file or Uri and serves it through
 * the danmaku parser's IDataSource. The stream-based constructors go through parseStream, which
 * keeps the stream, reads all of its text and hands it to parseJson to be parsed once. data() then
 * returns that array until release() closes the kept stream and clears both fields.
 */
package app.danmaku.json;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import master.flame.danmaku.danmaku.parser.IDataSource;
import com.selterel.utils.android.StreamUtils;

public class DanmakuJsonParser implements IDataSource<JSONArray> {
  /**
   * Kept only so release() can close it. It stays null for the String constructor and for an
   * unhandled Uri scheme.
   */
  private InputStream inputStream;
  /**
   * Null when the input text was empty, when the Uri scheme was not handled, or after release().
   * Callers of data() must allow for null.
   */
  private JSONArray jsonArray;


  public DanmakuJsonParser(URL url) throws JSONException, IOException {
    this(url.openStream());
  }

  public DanmakuJsonParser(InputStream in) throws JSONException {
    this.parseStream(in);
  }

  public DanmakuJsonParser(String json) throws JSONException {
    this.parseJson(json);
  }

  /**
   * The stream is closed here only when parsing throws. On success, closing is left to release().
   */
  public DanmakuJsonParser(File file) throws FileNotFoundException, JSONException {
    FileInputStream in = new FileInputStream(file);
    try {
      this.parseStream(in);
    } catch (JSONException | RuntimeException e) {
      StreamUtils.closeQuietly(in);
      throw e;
    }
  }

  /**
   * Schemes are compared case-insensitively. Any scheme other than http, https or file leaves both
   * fields null without an error.
   */
  public DanmakuJsonParser(Uri uri) throws IOException, JSONException {
    String scheme = uri.getScheme();
    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
      this.parseStream((new URL(uri.toString())).openStream());
    } else if ("file".equalsIgnoreCase(scheme)) {
      this.parseStream(new FileInputStream(uri.getPath()));
    }
  }

  private void parseStream(InputStream in) throws JSONException {
    Objects.requireNonNull(in, "input stream cannot be null!");
    // Stored before reading so that release() can close the stream later, including when parseJson
    // throws.
    this.inputStream = in;
    String json = StreamUtils.readString(this.inputStream);
    this.parseJson(json);
  }

  private void parseJson(String json) throws JSONException {
    // Null or empty text leaves jsonArray unset instead of throwing. Malformed non-empty text
    // throws JSONException.
    if (!TextUtils.isEmpty(json)) {
      this.jsonArray = new JSONArray(json);
    }

  }

  @Override
  public JSONArray data() {
    return this.jsonArray;
  }

  @Override
  public void release() {
    StreamUtils.closeQuietly(this.inputStream);
    this.inputStream = null;
    // After this, data() returns null.
    this.jsonArray = null;
  }
}
