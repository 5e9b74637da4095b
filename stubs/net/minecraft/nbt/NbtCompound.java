// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class NbtCompound {
    public final Properties entries = new Properties();

    public void putString(String key, String value) { this.entries.setProperty(key, value); }
    public Set<String> getKeys() { return this.entries.stringPropertyNames(); }
    /**
     * Missing keys give an NbtString holding null; Minecraft returns null.
     */
    public NbtElement get(String key) { return new NbtString(this.entries.getProperty(key)); }
}
