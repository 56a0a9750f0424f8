// Stand-in for Minecraft's DataProvider.
package net.minecraft.data;

import java.io.*;
import java.nio.file.*;

public interface DataProvider {
    /**
     * Synchronous here; Minecraft's run returns a CompletableFuture.
     */
    void run();

    static void saveStable(Path path, String json) {
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, json);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
