// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final Random seeds = new Random(0);
    private long gameTime, dayTime;

    /** A world that has run since day 0: both clocks start at the time given. */
    public Level(long time) { gameTime = dayTime = time; }

    public boolean m_5776_() { return false; }

    public long m_46467_() { return gameTime; }

    public long m_46468_() { return dayTime; }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, new BlockState(new Block("air"))); }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
        System.out.println("Sound " + sound.name() + " at " + pos);
    }

    /** The first block on the segment, walked in steps of 0.05; with none, the end's position. */
    public BlockHitResult m_45547_(ClipContext c) {
        // Any block set through setBlock stops the ray whatever its shape, where Minecraft tests
        // each block's collision shape.
        Vec3 a = c.from(), b = c.to();
        int steps = (int) Math.ceil(Math.sqrt(Math.pow(b.x() - a.x(), 2) + Math.pow(b.y() - a.y(), 2) + Math.pow(b.z() - a.z(), 2)) / 0.05);
        BlockPos pos = null;
        for (int i = 0; i <= steps && (pos == null || !blocks.containsKey(pos)); i++) {
            double t = (double) i / Math.max(steps, 1);
            pos = BlockPos.containing(a.x() + (b.x() - a.x()) * t, a.y() + (b.y() - a.y()) * t, a.z() + (b.z() - a.z()) * t);
        }
        return new BlockHitResult(pos);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && e.m_20191_().intersects(box)).map(type::cast).toList();
    }

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, new BlockState(block));
        BlockEntity blockEntity = block.newBlockEntity();
        if (blockEntity == null) blockEntities.remove(pos); else blockEntities.put(pos, blockEntity);
    }

    public <T extends Entity> T addEntity(T entity) {
        entities.add(entity);
        return entity;
    }

    /**
     * Both clocks advance together here; in Minecraft the day time stands still while the daylight
     * cycle is turned off.
     */
    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            gameTime++;
            dayTime++;
            List.copyOf(entities).forEach(Entity::tick);
        }
    }
}
