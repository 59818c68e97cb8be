package app.sync;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public final class JsonStringDeserializer implements JsonDeserializer<String> {

  public static final JsonStringDeserializer INSTANCE = new JsonStringDeserializer();

  @Override
  public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    // Objects are kept as their JSON text, anything else as its string value.
    return json instanceof JsonObject ? json.getAsJsonObject().toString() : json.getAsJsonPrimitive()
        .getAsString();
  }
}
