// Minecraft stand-in.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class Villager extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final VillagerData data;
    private final MerchantOffers offers = new MerchantOffers();

    public Villager(Level level, VillagerProfession profession, double x, double y, double z) {
        super(level, x, y, z);
        data = new VillagerData(profession);
    }

    public PathNavigation m_21573_() { return navigation; }

    public VillagerData m_7141_() { return data; }

    public MerchantOffers m_6616_() { return offers; }

    @Override
    public void tick() {
        super.tick();
        f_21345_.tick();
        navigation.tick();
    }
}
