// Stand-in for Minecraft's Text (class_2561): literal or translatable content with a style and appended siblings.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.Message;
import java.util.List;
import java.util.Map;

public interface class_2561 extends Message {
    class_2583 method_10866();
    List<class_2561> method_10855();
    class_5250 method_27661();
    boolean method_44745(class_2561 text);

    static class_2561 method_30163(String s) { return method_43470(s == null ? "" : s); }
    static class_5250 method_43470(String s) { return new class_5250(s, null, new Object[0]); }
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }

    // Reads and writes the JSON text format: a string, an array, or an object with text/translate, with, extra and style keys.
    public static class class_2562 {
        private static final Map<String, Integer> COLORS = Map.ofEntries(Map.entry("black", 0x000000), Map.entry("dark_blue", 0x0000AA),
                Map.entry("dark_green", 0x00AA00), Map.entry("dark_aqua", 0x00AAAA), Map.entry("dark_red", 0xAA0000),
                Map.entry("dark_purple", 0xAA00AA), Map.entry("gold", 0xFFAA00), Map.entry("gray", 0xAAAAAA),
                Map.entry("dark_gray", 0x555555), Map.entry("blue", 0x5555FF), Map.entry("green", 0x55FF55), Map.entry("aqua", 0x55FFFF),
                Map.entry("red", 0xFF5555), Map.entry("light_purple", 0xFF55FF), Map.entry("yellow", 0xFFFF55), Map.entry("white", 0xFFFFFF));

        public static class_5250 method_10877(String json) {
            if (json == null) return null;
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonNull() ? null : fromElement(element);
        }

        public static String method_10867(class_2561 text) {
            return toElement(text).toString();
        }

        private static class_5250 fromElement(JsonElement element) {
            if (element.isJsonPrimitive()) return method_43470(element.getAsString());
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                if (array.isEmpty()) throw new JsonParseException("Unexpected empty array of components");
                class_5250 text = fromElement(array.get(0));
                for (int i = 1; i < array.size(); i++) text.method_10852(fromElement(array.get(i)));
                return text;
            }
            if (!element.isJsonObject()) throw new JsonParseException("Don't know how to turn " + element + " into a Component");
            JsonObject object = element.getAsJsonObject();
            class_5250 text;
            if (object.has("text")) {
                text = method_43470(object.get("text").getAsString());
            } else if (object.has("translate")) {
                Object[] args = new Object[0];
                if (object.has("with")) {
                    JsonArray with = object.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        JsonElement arg = with.get(i);
                        args[i] = arg.isJsonPrimitive() ? arg.getAsString() : fromElement(arg);
                    }
                }
                text = method_43469(object.get("translate").getAsString(), args);
            } else {
                // Objects with score, selector, keybind or nbt content land here, though
                // Minecraft's serializer reads them.
                throw new JsonParseException("Don't know how to turn " + element + " into a Component");
            }
            Integer color = null;
            if (object.has("color")) {
                String name = object.get("color").getAsString();
                color = name.startsWith("#") ? Integer.parseInt(name.substring(1), 16) : COLORS.get(name);
            }
            // Click, hover, insertion and font keys are ignored here, unlike Minecraft, which
            // reads them into the style.
            text.method_10862(new class_2583(color, flag(object, "bold"), flag(object, "italic"), flag(object, "underlined"),
                    flag(object, "strikethrough"), flag(object, "obfuscated")));
            if (object.has("extra")) {
                for (JsonElement extra : object.getAsJsonArray("extra")) text.method_10852(fromElement(extra));
            }
            return text;
        }

        private static Boolean flag(JsonObject object, String key) {
            return object.has(key) ? object.get(key).getAsBoolean() : null;
        }

        private static JsonElement toElement(class_2561 text) {
            JsonObject object = new JsonObject();
            class_5250 mutable = text instanceof class_5250 m ? m : text.method_27661();
            if (mutable.key != null) {
                object.addProperty("translate", mutable.key);
                if (mutable.args.length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : mutable.args) with.add(arg instanceof class_2561 t ? toElement(t) : new JsonPrimitive(String.valueOf(arg)));
                    object.add("with", with);
                }
            } else {
                object.addProperty("text", mutable.literal);
            }
            class_2583 style = text.method_10866();
            // Always writes #RRGGBB, while Minecraft writes the name, such as red, for a colour
            // that matches a formatting colour.
            if (style.color != null) object.addProperty("color", String.format("#%06X", style.color));
            if (style.bold != null) object.addProperty("bold", style.bold);
            if (style.italic != null) object.addProperty("italic", style.italic);
            if (style.underlined != null) object.addProperty("underlined", style.underlined);
            if (style.strikethrough != null) object.addProperty("strikethrough", style.strikethrough);
            if (style.obfuscated != null) object.addProperty("obfuscated", style.obfuscated);
            if (!text.method_10855().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (class_2561 sibling : text.method_10855()) extra.add(toElement(sibling));
                object.add("extra", extra);
            }
            return object;
        }
    }
}
