// Minecraft stand-in.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** A player (null for the console) with a permission level; prints each answer and keeps it. */
public record CommandSourceStack(ServerPlayer player, int permissionLevel, List<String> messages) {
    public CommandSourceStack(ServerPlayer player, int permissionLevel) { this(player, permissionLevel, new ArrayList<>()); }

    public static CommandSourceStack console() { return new CommandSourceStack(null, 4); }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public void m_81352_(Component message) { answer("[failure] ", message); }

    /**
     * broadcastToOps is ignored here; when it is true, Minecraft can also relay the message to
     * other operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { answer("[success] ", message.get()); }

    private void answer(String kind, Component message) {
        messages.add(message.text());
        System.out.println(kind + message.text());
    }
}
