// Minecraft stand-in.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/** Costs A and B and the result; cost A at its base price (m_45358_) and as paid (m_45352_) are one here. */
public record MerchantOffer(ItemStack m_45358_, ItemStack m_45364_, ItemStack m_45368_) {
    public ItemStack m_45352_() { return m_45358_; }
}
