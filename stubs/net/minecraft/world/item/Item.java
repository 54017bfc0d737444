// Minecraft stand-in.
package net.minecraft.world.item;

public record Item(String name) {
    @Override
    public String toString() { return name; }
}
