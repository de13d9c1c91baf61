// Stand-in for Minecraft's DimensionDataStorage: one SavedData per name, read from and written to a folder.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {

    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    /** computeIfAbsent: the one instance of that name, loaded from the folder when it was saved there. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = file(n);
            if (!Files.exists(file)) {
                return create.get();
            }
            // Reads a Java-serialized tag, unlike Minecraft, which reads compressed NBT; a failed
            // read throws here, where Minecraft logs it and creates fresh data.
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                return load.apply((CompoundTag) in.readObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Writes each dirty SavedData's tag to its file. */
    public void save() {
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            if (!entry.getValue().isDirty()) {
                continue;
            }
            try {
                Files.createDirectories(folder);
                // Writes with Java serialization rather than compressed NBT.
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file(entry.getKey())))) {
                    out.writeObject(entry.getValue().m_7176_(new CompoundTag()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            entry.getValue().setDirty(false);
        }
    }

    private Path file(String name) {
        return folder.resolve(name + ".dat");
    }
}
