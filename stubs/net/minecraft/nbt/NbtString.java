// Stand-in for Minecraft.
package net.minecraft.nbt;

public record NbtString(String value) implements NbtElement {
    public String asString() { return this.value; }
}
