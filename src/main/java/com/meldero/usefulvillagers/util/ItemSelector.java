/*
 * Picks one item from a villager's trade offers by weighted random choice that favours earlier
 * offers. The public method weights sell items above first and second costs and leaves out
 * f_42616_, sometimes adding it back when the first offer uses it. The private variants give every
 * slot of an offer equal weight and share getWeightedRandom. Each path returns ItemStack.f_41583_
 * when nothing can be picked.
 */
package com.meldero.usefulvillagers.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public class ItemSelector {

    public static ItemStack selectItemForVillager(Villager villager) {
        MerchantOffers trades = villager.m_6616_();
        if (trades.isEmpty()) {
            return ItemStack.f_41583_;
        }

        List<ItemStack> possibleItems = new ArrayList<>();
        List<Float> weights = new ArrayList<>();

        for (int i = 0; i < trades.size(); i++) {
            MerchantOffer offer = trades.get(i);
            // Offer i weighs 1/(i+1): 1.0, 0.5, 0.333 and so on. The two cost slots scale this by
            // 0.7 and 0.5.
            float baseWeight = 1.0f / (i + 1);

            ItemStack sell = offer.m_45368_();
            if (!sell.m_41619_() && sell.m_41720_() != Items.f_42616_) {
                possibleItems.add(new ItemStack(sell.m_41720_(), 1));
                weights.add(baseWeight);
            }

            ItemStack cost1 = offer.m_45352_();
            if (!cost1.m_41619_() && cost1.m_41720_() != Items.f_42616_) {
                possibleItems.add(new ItemStack(cost1.m_41720_(), 1));
                weights.add(baseWeight * 0.7f);
            }

            ItemStack cost2 = offer.m_45364_();
            if (!cost2.m_41619_() && cost2.m_41720_() != Items.f_42616_) {
                possibleItems.add(new ItemStack(cost2.m_41720_(), 1));
                weights.add(baseWeight * 0.5f);
            }
        }

        // Only the first offer decides whether f_42616_ may be added; a later offer that uses it
        // does not count.
        MerchantOffer firstTrade = trades.get(0);
        boolean hasEmeraldTrade = (firstTrade.m_45352_().m_41720_() == Items.f_42616_) ||
                (firstTrade.m_45364_().m_41720_() == Items.f_42616_) ||
                (firstTrade.m_45368_().m_41720_() == Items.f_42616_);

        // The extra entry is added on about 10% of calls with weight 1.5, which can outweigh the
        // rest. For one offer selling X for f_42616_, X weighs 1.0, so f_42616_ wins 1.5/2.5 = 60%
        // of the calls where it is added.
        if (hasEmeraldTrade && villager.m_217043_().m_188501_() < 0.1f) {
            possibleItems.add(new ItemStack(Items.f_42616_, 1));
            weights.add(1.5f);
        }

        float totalWeight = 0;
        for (float w : weights) totalWeight += w;
        // Example: entries A 1.0, B 0.7 and C 0.5 total 2.2. A draw of 0.5 gives rand 1.1;
        // subtracting 1.0 leaves 0.1, and subtracting 0.7 drops below zero, so B is returned.
        float rand = villager.m_217043_().m_188501_() * totalWeight;
        for (int i = 0; i < possibleItems.size(); i++) {
            rand -= weights.get(i);
            if (rand <= 0) {
                return possibleItems.get(i);
            }
        }

        // Reached when no entries were built, since totalWeight and rand are then 0 and the loop
        // never runs.
        return ItemStack.f_41583_;
    }

    /**
     * On 2% of calls, returns a single f_42616_ without looking at offers. Otherwise every
     * non-empty slot of offer i, f_42616_ included, gets the same weight 1/(i+1).
     */
    private static ItemStack selectFarmerItem(Villager villager) {
        List<MerchantOffer> trades = villager.m_6616_();
        if (trades.isEmpty()) return ItemStack.f_41583_;

        RandomSource random = villager.m_217043_();
        if (random.m_188501_() < 0.02f) {
            return new ItemStack(Items.f_42616_, 1);
        }

        List<ItemStack> possibleItems = new ArrayList<>();
        List<Double> weights = new ArrayList<>();

        for (int i = 0; i < trades.size(); i++) {
            MerchantOffer offer = trades.get(i);

            ItemStack result = offer.m_45368_();
            if (!result.m_41619_()) {
                ItemStack singleItem = result.m_41777_();
                singleItem.m_41764_(1);
                possibleItems.add(singleItem);
                weights.add(1.0 / (i + 1));
            }

            ItemStack costA = offer.m_45358_();
            if (!costA.m_41619_()) {
                ItemStack singleItem = costA.m_41777_();
                singleItem.m_41764_(1);
                possibleItems.add(singleItem);
                weights.add(1.0 / (i + 1));
            }

            ItemStack costB = offer.m_45364_();
            if (!costB.m_41619_()) {
                ItemStack singleItem = costB.m_41777_();
                singleItem.m_41764_(1);
                possibleItems.add(singleItem);
                weights.add(1.0 / (i + 1));
            }
        }

        if (possibleItems.isEmpty()) return ItemStack.f_41583_;

        return getWeightedRandom(possibleItems, weights, villager.m_217043_());
    }

    /**
     * Roulette selection over index-aligned lists. If rounding leaves r above zero after the last
     * entry, it falls back to the first item, so items must be non-empty; both callers check this
     * first.
     */
    private static ItemStack getWeightedRandom(List<ItemStack> items, List<Double> weights, RandomSource random) {
        double totalWeight = 0;
        for (double w : weights) totalWeight += w;

        double r = random.m_188500_() * totalWeight;
        for (int i = 0; i < items.size(); i++) {
            r -= weights.get(i);
            if (r <= 0) return items.get(i);
        }
        return items.get(0);
    }

    /**
     * Uses the same weighting as selectFarmerItem, without its 2% shortcut, and leaves list
     * building to addItem.
     */
    private static ItemStack selectFromTrades(Villager villager) {
        MerchantOffers trades = villager.m_6616_();
        if (trades.isEmpty()) return ItemStack.f_41583_;

        RandomSource random = villager.m_217043_();

        List<ItemStack> possibleItems = new ArrayList<>();
        List<Double> weights = new ArrayList<>();

        for (int i = 0; i < trades.size(); i++) {
            MerchantOffer offer = trades.get(i);
            double weight = 1.0 / (i + 1);

            addItem(possibleItems, weights, offer.m_45368_(), weight);
            addItem(possibleItems, weights, offer.m_45358_(), weight);
            addItem(possibleItems, weights, offer.m_45364_(), weight);
        }

        if (possibleItems.isEmpty()) {
            return ItemStack.f_41583_;
        }

        return getWeightedRandom(possibleItems, weights, random);
    }

    /**
     * Adds the item and its weight together so both lists stay index-aligned; a skipped stack adds
     * to neither list.
     */
    private static void addItem(List<ItemStack> items, List<Double> weights, ItemStack stack, double weight) {
        if (stack.m_41619_()) return;
        ItemStack single = stack.m_41777_();
        single.m_41764_(1);
        items.add(single);
        weights.add(weight);
    }
}
