// Stand-in of Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final File file;
    private final ClassLoader loader;
    private final Object values, defaults;
    private boolean copyDefaults;

    public FileConfiguration(File file, ClassLoader loader) {
        this.file = file;
        this.loader = loader;
        try {
            values = file.exists() ? load(new FileInputStream(file)) : null;
            defaults = load(loader.getResourceAsStream("config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration options() { return this; }
    public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }
    public String getString(String path) { return (String) get(path); }
    /**
     * A missing path throws NullPointerException here, where Bukkit returns 0 (and false in
     * getBoolean).
     */
    public int getInt(String path) { return (Integer) get(path); }
    public boolean getBoolean(String path) { return (Boolean) get(path); }
    private static Object load(InputStream in) throws IOException { try (InputStream yaml = in) { return new Yaml().load(yaml); } }

    private Object get(String path) { return Optional.ofNullable(walk(values, path)).orElseGet(() -> walk(defaults, path)); }

    private static Object walk(Object value, String path) {
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    /**
     * Bukkit writes the current values; this stub only copies the bundled config.yml, and only
     * when copyDefaults is on and no file exists.
     */
    public void save() {
        if (!copyDefaults || file.exists()) return;
        file.getParentFile().mkdirs();
        try (InputStream in = loader.getResourceAsStream("config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
