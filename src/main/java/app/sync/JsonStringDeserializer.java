package app.sync;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class JsonStringDeserializer implements JsonDeserializer {

  public static final JsonStringDeserializer INSTANCE = new JsonStringDeserializer();

  @Override
  public Object a(JsonElement json) {
    // Objects are kept as their JSON text, anything else as its string value.
    return json instanceof JsonObject ? json.e().toString() : json.f()
        .g();
  }
}
