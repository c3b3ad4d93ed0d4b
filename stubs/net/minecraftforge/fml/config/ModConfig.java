// Stand-in for Forge's mod loader: config kinds.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { SERVER }
}
