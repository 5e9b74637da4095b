// Stand-in for Minecraft.
package net.minecraft.text;

import com.mojang.brigadier.Message;

public record Text(String string) implements Message {
    public static Text literal(String string) { return new Text(string); }
    /**
     * Ignores key and always formats fallback; Minecraft translates key when possible.
     */
    public static Text translatableWithFallback(String key, String fallback, Object... args) { return new Text(String.format(fallback, args)); }
    public String getString() { return this.string; }
}
