// Stand-in for Minecraft.
package net.minecraft.world;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.nbt.NbtCompound;
import net.minecraft.registry.RegistryWrapper;

public class PersistentStateManager {
    private final Map<String, PersistentState> loadedStates = new HashMap<>();
    private final Path directory;
    private final RegistryWrapper.WrapperLookup registryLookup;

    public PersistentStateManager(Path directory, RegistryWrapper.WrapperLookup registryLookup) {
        this.directory = directory;
        this.registryLookup = registryLookup;
    }

    public <T extends PersistentState> T getOrCreate(PersistentState.Type<T> type, String id) {
        return (T) this.loadedStates.computeIfAbsent(id, key -> {
            // Reads a Properties text file and skips data fixing; Minecraft reads compressed NBT
            // and upgrades it with the type's DataFixTypes.
            try (Reader reader = Files.newBufferedReader(this.directory.resolve(id + ".dat"))) {
                NbtCompound nbt = new NbtCompound();
                nbt.entries.load(reader);
                return type.deserializer().apply(nbt, this.registryLookup);
            } catch (NoSuchFileException e) {
                return type.constructor().get();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() {
        this.loadedStates.forEach((id, state) -> {
            if (state.isDirty()) try (Writer writer = Files.newBufferedWriter(Files.createDirectories(this.directory).resolve(id + ".dat"))) {
                state.writeNbt(new NbtCompound(), this.registryLookup).entries.store(writer, id);
                state.setDirty(false);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
