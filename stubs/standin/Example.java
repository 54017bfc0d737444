// Stand-in host (Minecraft with Forge).
package standin;

import com.meldero.usefulvillagers.UsefulVillagersMod;
import java.nio.file.Path;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.ChestBlock;

public class Example {
    public static void main(String[] args) throws Exception {
        Host host = new Host(UsefulVillagersMod.class);
        host.startServer(Path.of("run"));
        Level level = new Level(24000 + 11000);
        BlockPos chest = new BlockPos(5, 64, 3), barrel = new BlockPos(-5, 64, -3);
        level.setBlock(chest, new ChestBlock());
        level.setBlock(barrel, new BarrelBlock());
        Villager farmer = level.addEntity(new Villager(level, VillagerProfession.FARMER, 0.5, 64, 3.5));
        farmer.m_6616_().add(new MerchantOffer(new ItemStack(new Item("wheat"), 20), ItemStack.f_41583_, new ItemStack(Items.f_42616_, 1)));
        farmer.m_6616_().add(new MerchantOffer(new ItemStack(Items.f_42616_, 1), ItemStack.f_41583_, new ItemStack(new Item("bread"), 6)));
        Villager librarian = level.addEntity(new Villager(level, VillagerProfession.LIBRARIAN, 0.5, 64, -3.5));
        librarian.m_6616_().add(new MerchantOffer(new ItemStack(new Item("paper"), 24), ItemStack.f_41583_, new ItemStack(new Item("bookshelf"), 1)));
        Villager nitwit = level.addEntity(new Villager(level, VillagerProfession.f_35596_, 0.5, 64, 0.5));

        level.tick(13100 - 11000);
        System.out.println("After the evening: chest " + level.m_7702_(chest) + ", barrel " + level.m_7702_(barrel));
        for (Villager v : new Villager[] {farmer, librarian, nitwit}) {
            System.out.println(v.m_7141_().m_35571_().name() + " uv_lastDepositDay = " + v.getPersistentData().m_128454_("uv_lastDepositDay"));
        }
        host.run("usefulvillagers", new CommandSourceStack(level.addEntity(new ServerPlayer(level, 0.5, 64, 1.5)), 2));
        level.tick(200);
        System.out.println("After the command: chest " + level.m_7702_(chest) + ", barrel " + level.m_7702_(barrel));
        host.run("usefulvillagers", CommandSourceStack.console());
    }
}
