/*
 * Appends in write order and never drops or merges lines, so a repeated line appears twice; each
 * entry is immutable.
 */
package app.analytics;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the lines written to it, each with the value it came with.
 */
public class LogSink {

    public final List<Map.Entry<String, Long>> entries = new ArrayList<>();

    public void write(String line, long value) {
        entries.add(new AbstractMap.SimpleImmutableEntry<>(line, value));
    }
}
