/*
 * Runs the mod end to end in a scripted world. Each test hands UsefulVillagersMod to Host, writes
 * a server config with one fixed deposit chance, builds a Level at a chosen time with a chest at
 * CHEST, adds villagers and advances the clock with level.tick. Results are read back from
 * container slots, the sounds the level recorded, each villager's goal set and its persistent tags
 * uv_force, uv_isDepositing and uv_lastDepositDay. The command goes through host.run with console,
 * operator and permission-0 sources, and ChestFinder and ItemSelector are also called directly.
 * Every test calls start first, because the helpers read host, level and chest.
 */
package com.meldero.usefulvillagers;

import static net.minecraft.world.entity.npc.VillagerProfession.*;
import static org.junit.jupiter.api.Assertions.*;

import com.meldero.usefulvillagers.config.UVConfig;
import com.meldero.usefulvillagers.util.ChestFinder;
import com.meldero.usefulvillagers.util.ItemSelector;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Container;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class UsefulVillagersTest {
    /**
     * These are 25000 and 35000: 35000 / 24000 = 1 matches the uv_lastDepositDay of 1 the evening
     * test expects, and the remainders are 1000 and 11000 ticks into the day.
     */
    static final long MORNING = 24000 + 1000, EVENING = 24000 + 11000;
    static final Item WHEAT = new Item("wheat"), BREAD = new Item("bread"), STONE = new Item("stone");
    /**
     * Villagers spawn at x 0.5, y 64, so this chest is about 6 blocks along x from them.
     */
    static final BlockPos CHEST = new BlockPos(6, 64, 0);
    /**
     * JUnit gives each test a fresh folder, so every test starts with its own config file.
     */
    @TempDir
    Path dir;
    Host host;
    Level level;
    Container chest;

    /**
     * host has to exist before config, because config calls startServer on it.
     */
    void start(double chance, long time) throws Exception {
        host = new Host(UsefulVillagersMod.class);
        config(chance);
        level = new Level(time);
        chest = place(CHEST, new ChestBlock());
    }

    void config(double chance) throws Exception {
        // Written under world/serverconfig of the temp folder with both bounds set to the same
        // value; the failed-roll test calls config a second time to raise the chance after the
        // server has started.
        Path file = Files.createDirectories(dir.resolve("world/serverconfig")).resolve("usefulvillagers-server.toml");
        Files.writeString(file, "[\"Villager Deposit Settings\"]\nminChance = " + chance + "\nmaxChance = " + chance);
        host.startServer(dir);
    }

    Container place(BlockPos pos, Block block) {
        level.setBlock(pos, block);
        // Setting the block creates its container, and placing over CHEST swaps the chest for a
        // new one, as the barrel test does.
        return (Container) level.m_7702_(pos);
    }

    Villager villager(VillagerProfession profession, double z, boolean trades) {
        Villager villager = level.addEntity(new Villager(level, profession, 0.5, 64, z));
        // With trades the villager gets one offer of 20 WHEAT for 1 BREAD with no second cost; the
        // deposit tests expect one of these two in the chest.
        if (trades) villager.m_6616_().add(new MerchantOffer(new ItemStack(WHEAT, 20), ItemStack.f_41583_, new ItemStack(BREAD, 1)));
        return villager;
    }

    Villager forcedFarmer() {
        Villager villager = villager(FARMER, 0.5, true);
        // uv_force is what lets a deposit happen in the MORNING and at chance 0 in the tests
        // below.
        villager.getPersistentData().m_128379_("uv_force", true);
        return villager;
    }

    static int goals(Villager villager) {
        // The tests read 1 as a deposit trip having been assigned and 0 as none.
        return villager.f_21345_.m_148105_().size();
    }

    static int items(Container container) {
        int count = 0;
        // Only 27 slots are summed, the size every container in these tests has.
        for (int i = 0; i < 27; i++) count += container.m_8020_(i).m_41613_();
        return count;
    }

    static void fill(Container container, int count) {
        // Count 64 leaves no room at all; 63 leaves room by count but no slot WHEAT or BREAD could
        // merge into.
        for (int i = 0; i < 27; i++) container.m_6836_(i, new ItemStack(STONE, count));
    }

    @Test
    void loadRegistersServerConfigTickHandlerAndCommand() throws Exception {
        start(1.0, MORNING);
        assertEquals(List.of(new ModConfig(ModConfig.Type.SERVER, UVConfig.SPEC)), ModLoadingContext.get().configs);
        Villager villager = forcedFarmer();
        // One tick giving the forced farmer a goal shows the tick handler is on the event bus.
        level.tick(1);
        assertEquals(1, goals(villager));
        // A result of 0 instead of an exception shows the command was registered.
        assertEquals(0, host.run("usefulvillagers", CommandSourceStack.console()));
    }

    @Test
    void eveningDepositWalksToTheChestAndPutsInOneTradeItem() throws Exception {
        start(1.0, EVENING);
        Villager villager = villager(FARMER, 0.5, true);
        // 300 ticks cover the walk of about 6 blocks and the single deposit into slot 0.
        level.tick(300);
        assertEquals(List.of(SoundEvents.f_11749_), level.sounds);
        assertEquals(1, items(chest));
        assertTrue(List.of(WHEAT, BREAD).contains(chest.m_8020_(0).m_41720_()));
        assertEquals(1, villager.getPersistentData().m_128454_("uv_lastDepositDay"));
    }

    @Test
    void commandSendsVillagersAroundAnOperatorOnly() throws Exception {
        start(0.0, MORNING);
        villager(FARMER, 0.5, true);
        villager(LIBRARIAN, 2.5, true);
        ServerPlayer player = level.addEntity(new ServerPlayer(level, 0.5, 64, 1.5));
        // Level 2 passes the command's requirement; the same player at level 0 is refused at the
        // end with CommandSyntaxException.
        CommandSourceStack operator = new CommandSourceStack(player, 2), console = CommandSourceStack.console();
        // The first run already sends both villagers, and after the second only 2 items are
        // expected, so repeating the command adds no extra trip.
        host.run("usefulvillagers", operator);
        // Both villagers, at z 0.5 and z 2.5, lie a block from the player at z 1.5.
        assertEquals(2, host.run("usefulvillagers", operator));
        level.tick(200);
        assertEquals(2, items(chest));
        host.run("usefulvillagers", console);
        // Each operator run adds one message; the console's refusal goes only to its own list.
        assertEquals(List.of("Triggered villagers: 2", "Triggered villagers: 2"), operator.messages());
        assertEquals(List.of("Command can only be used by a player"), console.messages());
        assertThrows(CommandSyntaxException.class, () -> host.run("usefulvillagers", new CommandSourceStack(player, 0)));
    }

    @Test
    void forceFlagDepositsAtAnyTimeAndIsCleared() throws Exception {
        start(0.0, MORNING);
        Villager villager = forcedFarmer();
        // Chance 0 and MORNING rule out a normal deposit, so the one item comes from the force
        // flag, which must then read false.
        level.tick(100);
        assertEquals(1, items(chest));
        assertFalse(villager.getPersistentData().m_128471_("uv_force"));
    }

    @Test
    void zeroChanceFromTheConfigFileGivesNoDeposit() throws Exception {
        start(0.0, EVENING);
        villager(FARMER, 0.5, true);
        // Both bounds read back as loaded from the file written by start.
        assertEquals(0.0, UVConfig.MIN_CHANCE.get() + UVConfig.MAX_CHANCE.get());
        // From 35000, 2200 ticks reach 37200 with no item stored.
        level.tick(2200);
        assertEquals(0, items(chest));
    }

    @Test
    void onlyWorkingVillagersGoOnceADayInsideTheWindow() throws Exception {
        // Starts at 35018; after one tick, at 35019, the farmer is expected to have no goal yet
        // even at chance 1.0.
        start(1.0, EVENING + 18);
        Villager farmer = villager(FARMER, 0.5, true), nitwit = villager(f_35596_, 2.5, true), none = villager(f_35585_, -1.5, true);
        level.tick(1);
        assertEquals(0, goals(farmer));
        // 2100 more ticks reach 37119, by which time the farmer has made its one deposit and the
        // villagers held in nitwit and none never got a goal.
        level.tick(2100);
        assertEquals(1, items(chest));
        assertEquals(0, goals(nitwit) + goals(none));
        // A farmer added at 37119 still gets no goal within 10 ticks.
        Villager late = villager(FARMER, 1.5, true);
        level.tick(10);
        assertEquals(0, goals(late));
    }

    @Test
    void failedRollWaits200TicksAndHalfDoneTripGetsANewGoal() throws Exception {
        // Starts at 35020 with chance 0: the first tick, 35021, fails the roll for rolled, while
        // halfDone, already marked uv_isDepositing, gets a goal anyway.
        start(0.0, EVENING + 20);
        Villager rolled = villager(FARMER, 0.5, true), halfDone = villager(FARMER, 2.5, true);
        halfDone.getPersistentData().m_128379_("uv_isDepositing", true);
        level.tick(1);
        assertEquals(1, goals(halfDone));
        // Raising the chance does not bring the retry forward: 199 more ticks reach 35220 with no
        // goal, and the 200th tick after the failed roll, 35221, gives one.
        config(1.0);
        level.tick(199);
        assertEquals(0, goals(rolled));
        level.tick(1);
        assertEquals(1, goals(rolled));
    }

    @Test
    void barrelPartialStackIsToppedUpBeforeAnEmptySlot() throws Exception {
        start(0.0, MORNING);
        // The barrel replaces the chest at CHEST; slots 3 and 5 hold partial stacks of 3 BREAD and
        // 3 WHEAT.
        Container barrel = place(CHEST, new BarrelBlock());
        barrel.m_6836_(3, new ItemStack(BREAD, 3));
        barrel.m_6836_(5, new ItemStack(WHEAT, 3));
        forcedFarmer();
        level.tick(100);
        // The barrel gives f_11725_, where the chest tests expect f_11749_.
        assertEquals(List.of(SoundEvents.f_11725_), level.sounds);
        // 6 placed items plus the one deposit make 7, and slot 0 staying empty shows the item
        // joined a partial stack.
        assertEquals(7, items(barrel));
        assertTrue(barrel.m_8020_(0).m_41619_());
    }

    @Test
    void fullContainerTakesNothingAndTheGoalRetriesAfterTimingOut() throws Exception {
        start(0.0, MORNING);
        // The chest still counts as having room, so it is chosen, but nothing can go in.
        fill(chest, 63);
        forcedFarmer();
        // The chest is opened once within 1100 ticks; the goal then times out and retries, opening
        // it again within 200 more, and the count stays 27 * 63 = 1701.
        level.tick(1100);
        assertEquals(1, level.sounds.size());
        level.tick(200);
        assertEquals(2, level.sounds.size());
        assertEquals(27 * 63, items(chest));
    }

    @Test
    void blockInTheLineOfSightStopsTheDeposit() throws Exception {
        start(0.0, MORNING);
        // Stone at (5, 64, 0) and (5, 65, 0) stands right before the chest on the villager's side;
        // neither an item nor even the opening sound is expected.
        level.setBlock(CHEST.m_7918_(-1, 0, 0), new Block("stone"));
        level.setBlock(CHEST.m_7918_(-1, 1, 0), new Block("stone"));
        forcedFarmer();
        level.tick(100);
        assertEquals(0, items(chest));
        assertEquals(List.of(), level.sounds);
    }

    @Test
    void villagerWithNothingToGiveEndsWithoutChange() throws Exception {
        start(0.0, MORNING);
        // A forced librarian with no trades opens the chest once but puts nothing in, ends with
        // uv_isDepositing false and leaves uv_lastDepositDay at 0.
        Villager villager = villager(LIBRARIAN, 0.5, false);
        villager.getPersistentData().m_128379_("uv_force", true);
        level.tick(100);
        assertEquals(1, level.sounds.size());
        assertEquals(0, items(chest));
        assertFalse(villager.getPersistentData().m_128471_("uv_isDepositing"));
        assertEquals(0, villager.getPersistentData().m_128454_("uv_lastDepositDay"));
    }

    @Test
    void chestFinderTakesTheNearestWithRoomWithin32BlocksUpOrDown() throws Exception {
        start(0.0, MORNING);
        // The start chest is filled to 64 per slot, so it has no room; the villager stands in
        // block (0, 64, 0). The chest at y 97 is 33 blocks up, past the 32-block limit, and of the
        // two left the barrel at x 34 is nearer than the chest at x 40, so it is picked with a
        // search distance of 64.
        fill(chest, 64);
        place(new BlockPos(0, 97, 0), new ChestBlock());
        place(new BlockPos(40, 64, 0), new ChestBlock());
        place(new BlockPos(34, 64, 0), new BarrelBlock());
        assertEquals(new BlockPos(34, 64, 0), ChestFinder.findNearbyChest(villager(FARMER, 0.5, true), 64));
    }

    @Test
    void itemSelectorWeighsEarlierTradesMoreAndLeavesEmeraldsOut() throws Exception {
        start(0.0, MORNING);
        // A villager with no trades gives an empty stack.
        assertTrue(ItemSelector.selectItemForVillager(villager(LIBRARIAN, 0.5, false)).m_41619_());
        Villager villager = villager(FARMER, 0.5, true);
        // A second offer, added after the first, costs Items.f_42616_ for STONE; over 3000 picks
        // that cost never comes out and the counts fall from BREAD to WHEAT to STONE.
        villager.m_6616_().add(new MerchantOffer(new ItemStack(Items.f_42616_, 1), ItemStack.f_41583_, new ItemStack(STONE, 1)));
        Map<Item, Integer> picks = new HashMap<>();
        for (int i = 0; i < 3000; i++) picks.merge(ItemSelector.selectItemForVillager(villager).m_41720_(), 1, Integer::sum);
        assertFalse(picks.containsKey(Items.f_42616_));
        assertTrue(picks.get(BREAD) > picks.get(WHEAT) && picks.get(WHEAT) > picks.get(STONE));
    }
}
