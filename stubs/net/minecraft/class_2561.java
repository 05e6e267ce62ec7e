// Stand-in for Minecraft's Text (intermediary class_2561): a translatable text, in the words of en_us.json.
package net.minecraft;

import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public record class_2561(String key) {

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    public String getString() {
        // Translates only from that namespace's en_us.json, while Minecraft looks keys up in its
        // current language.
        String namespace = key.split("\\.")[1];
        try (InputStream in = class_2561.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return key;
            Map<?, ?> words = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
            return words.containsKey(key) ? (String) words.get(key) : key;
        } catch (java.io.IOException e) {
            return key;
        }
    }
}
