// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values;

    public FileConfiguration(InputStream stream) {
        values = new Yaml().load(stream);
    }

    public boolean getBoolean(String path) {
        // Top-level keys only; Bukkit follows dotted paths and falls back to defaults.
        return Boolean.TRUE.equals(values.get(path));
    }
}
