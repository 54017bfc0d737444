/*
 * Decides when a villager gets a DepositItemGoal and installs it. tryAssignDepositTask honours the
 * uv_force flag first. Otherwise it acts only inside a tick window of each 24000-tick day, where
 * it either restores a lost goal or rolls a throttled random chance. Both public entry points end
 * in assignGoal, and all state sits in the villager's persistent data.
 */
package com.meldero.usefulvillagers.villager;

import com.meldero.usefulvillagers.ai.DepositItemGoal;
import com.meldero.usefulvillagers.config.UVConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;

public class VillagerLogic {

    private static final String NBT_KEY_LAST_DAY = "uv_lastDepositDay";

    /**
     * 尝试为村民分配存放物品任务
     */
    public static void tryAssignDepositTask(Villager villager) {
        if (villager.m_9236_().m_5776_())
            return;

        // 无职业和傻子村民不执行任务
        VillagerProfession profession = villager.m_7141_().m_35571_();

        if (profession == VillagerProfession.f_35585_ || profession == VillagerProfession.f_35596_) {
            return;
        }

        CompoundTag data = villager.getPersistentData();

        // 强制标签
        if (data.m_128471_("uv_force")) {
            // The flag is cleared after assignment, so it causes one forced assignment that skips
            // the time window and the chance roll.
            assignGoal(villager);
            data.m_128379_("uv_force", false);
            return;
        }

        // 计算游戏时间
        long dayTime = villager.m_9236_().m_46468_();
        // For example, dayTime 35000 gives day 1 and timeOfDay 11000, just before the window
        // below.
        long currentDay = dayTime / 24000L;
        long timeOfDay = dayTime % 24000L;

        // 时间驻留范围，防止刷新错过不执行任务
        if (timeOfDay < 11020 || timeOfDay > 13100) return;

        // 读取存储时间
        long lastDepositDay = data.m_128454_(NBT_KEY_LAST_DAY);

        // 如果已经完成交任务，直接跳过逻辑
        if (lastDepositDay == currentDay) {
            return;
        } else if (data.m_128471_("uv_isDepositing")) {
            boolean isRunning = false;
            // If uv_isDepositing is set but no DepositItemGoal is in the goal set, the goal is
            // installed again.
            for (WrappedGoal goal : villager.f_21345_.m_148105_()) {
                if (goal.m_26015_() instanceof DepositItemGoal) {
                    isRunning = true;
                    break;
                }
            }
            if (!isRunning) {
                assignGoal(villager);
            }
            return;
        }

        long lastTryTime = data.m_128454_("uv_lastTryTime");
        long gameTime = villager.m_9236_().m_46467_();
        if (gameTime - lastTryTime < 200) {
            return;
        }
        // Stored before the roll, so a failed roll also waits at least 200 ticks before the next
        // try.
        data.m_128356_("uv_lastTryTime", gameTime);

        // 概率判断
        RandomSource random = villager.m_217043_();
        double minChance = UVConfig.MIN_CHANCE.get();
        double maxChance = UVConfig.MAX_CHANCE.get();
        // 随机一个概率
        float randomChance = (float) (minChance + random.m_188501_() * (maxChance - minChance));
        if (random.m_188501_() > randomChance) {
            // 概率检查失败，200 tick 后再尝试
            return;
        }

        // 标记为“正在执行”
        data.m_128379_("uv_isDepositing", true);

        assignGoal(villager);
    }

    private static void assignGoal(Villager villager) {
        villager.f_21345_.m_148105_()
                .removeIf(goal -> goal.m_26015_() instanceof DepositItemGoal);
        villager.f_21345_.m_25352_(0, new DepositItemGoal(villager));
    }

    public static void forceAssignDepositTask(Villager villager) {
        // Skips the profession, time, throttle and chance checks and leaves uv_isDepositing
        // untouched.
        if (villager.m_9236_().m_5776_()) return;
        assignGoal(villager);
    }
}
