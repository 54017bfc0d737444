// Forge stand-in.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public record ForgeConfigSpec(List<DoubleValue> values) {
    /** Sets each value found at its path in the TOML file, moved into its range; a missing file or key keeps the default. */
    public void load(Path file) {
        Config config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        for (DoubleValue v : values) {
            v.value[0] = config.get(v.path) instanceof Number n ? Math.max(v.min, Math.min(v.max, n.doubleValue())) : v.defaultValue;
        }
    }

    public static class Builder {
        private final List<String> sections = new ArrayList<>();
        private final List<DoubleValue> values = new ArrayList<>();

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        /**
         * Forge attaches this comment text to the next value in the written file; this stub drops
         * it.
         */
        public Builder comment(String comment) { return this; }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            List<String> path = new ArrayList<>(sections);
            path.add(key);
            values.add(new DoubleValue(path, defaultValue, min, max, new double[] {defaultValue}));
            return values.get(values.size() - 1);
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    /** A value and its default and range; value[0] holds what was loaded. */
    public record DoubleValue(List<String> path, double defaultValue, double min, double max, double[] value) {
        public Double get() { return value[0]; }
    }
}
