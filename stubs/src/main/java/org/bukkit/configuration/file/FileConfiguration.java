// Stand-in for Bukkit's file configuration, read from YAML with snakeyaml.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
    private Object data;

    public FileConfiguration(File file)
    {
        try
        {
            data = new Yaml().load(Files.readString(file.toPath()));
        } catch (IOException e)
        {
            // A missing file throws here, whereas Bukkit's loadConfiguration gives an empty
            // configuration.
            throw new UncheckedIOException(e);
        }
    }

    private Object get(String path)
    {
        Object value = data;
        for (String key : path.split("\\."))
        {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public String getString(String path)
    {
        return Objects.toString(get(path), null);
    }

    public List<String> getStringList(String path)
    {
        return get(path) instanceof List<?> list ? list.stream().map(Object::toString).toList() : List.of();
    }
}
