// Stand-in for Minecraft's Component: chat text, literal or translated from the mod's English lang file.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class Component {

    private static final Map<String, String> LANGUAGE = loadLanguage();

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    /** Literal text. */
    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    /** Text of a translation key. */
    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    /** The text as the English client shows it: a key missing from the lang file shows as itself. */
    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }

    private static Map<String, String> loadLanguage() {
        try (Reader reader = new InputStreamReader(
                Component.class.getResourceAsStream("/assets/passportmod/lang/en_us.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
