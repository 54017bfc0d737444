// Minecraft stand-in.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.item == b.item; }

    public boolean m_41619_() { return item == null || count <= 0; }

    public int m_41613_() { return count; }

    /**
     * Always 64 here; in Minecraft the limit depends on the item, as low as 1.
     */
    public int m_41741_() { return 64; }

    public Item m_41720_() { return item; }

    public ItemStack m_41777_() { return new ItemStack(item, count); }

    public void m_41764_(int count) { this.count = count; }

    public void m_41769_(int amount) { count += amount; }

    @Override
    public String toString() { return count + " " + item; }
}
