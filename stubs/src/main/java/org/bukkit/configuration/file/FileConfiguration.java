// Stand-in of Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final File file;
    private final ClassLoader loader;
    private boolean copyDefaults;
    public FileConfiguration(File file, ClassLoader loader) { this.file = file; this.loader = loader; }
    public FileConfiguration options() { return this; }
    public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }
    public String getString(String path) { return (String) get(path); }
    public int getInt(String path) { return (Integer) get(path); }
    public boolean getBoolean(String path) { return (Boolean) get(path); }

    private Object get(String path) {
        try {
            for (InputStream in : new InputStream[] {file.exists() ? new FileInputStream(file) : null, loader.getResourceAsStream("config.yml")}) {
                Object value;
                try (InputStream yaml = in) { value = yaml == null ? null : new Yaml().load(yaml); }
                for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
                if (value != null) return value;
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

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
