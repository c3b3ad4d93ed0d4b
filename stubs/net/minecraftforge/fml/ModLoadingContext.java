// Stand-in for Forge's mod loader: where a mod registers its config, loaded from the world when a server starts.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    /** The SERVER configs by file name, `<modid>-server.toml`. */
    private final Map<String, ForgeConfigSpec> serverConfigs = new LinkedHashMap<>();
    private String activeModId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    void setActiveModId(String modId) {
        activeModId = modId;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        serverConfigs.put(activeModId + "-server.toml", spec);
    }

    /** When a server starts on worldDir: each SERVER config from `<world>/serverconfig/<modid>-server.toml`. */
    public void loadServerConfigs(Path worldDir) {
        serverConfigs.forEach((file, spec) -> spec.load(worldDir.resolve("serverconfig").resolve(file)));
    }
}
