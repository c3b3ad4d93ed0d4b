// Stand-in for Minecraft 1.20.1: the key of a registry entry, such as a dimension.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<T> create(String registry, String location) {
        return new ResourceKey<>(ResourceLocation.m_135820_(registry), ResourceLocation.m_135820_(location));
    }

    public ResourceLocation m_135782_() {
        return location;
    }
}
