// Stand-in for Minecraft.
package net.minecraft.world;

import java.util.function.*;
import net.minecraft.datafixer.DataFixTypes;
import net.minecraft.nbt.NbtCompound;
import net.minecraft.registry.RegistryWrapper;

public abstract class PersistentState {
    private boolean dirty;

    public abstract NbtCompound writeNbt(NbtCompound nbt, RegistryWrapper.WrapperLookup registryLookup);

    public void markDirty() { this.dirty = true; }
    public void setDirty(boolean dirty) { this.dirty = dirty; }
    public boolean isDirty() { return this.dirty; }
    public record Type<T extends PersistentState>(Supplier<T> constructor, BiFunction<NbtCompound, RegistryWrapper.WrapperLookup, T> deserializer, DataFixTypes type) {}
}
