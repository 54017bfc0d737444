// Stand-in for Minecraft (not the real game).
package net.minecraft.world.item;

public class Items {
    public static final Item f_42616_ = new Item("emerald");
}
