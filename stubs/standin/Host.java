// Stand-in host (Minecraft with Forge).
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public class Host {
    private final String modId;
    private CommandDispatcher<CommandSourceStack> dispatcher;

    /** As Forge does: the id must be in a META-INF/mods.toml; construct, then register nested @Mod.EventBusSubscriber classes. */
    public Host(Class<?> modClass) throws Exception {
        modId = modClass.getAnnotation(Mod.class).value();
        boolean declared = false;
        for (URL url : Collections.list(modClass.getClassLoader().getResources("META-INF/mods.toml"))) {
            List<Config> mods = new TomlParser().parse(url).getOrElse("mods", List.of());
            declared |= mods.stream().anyMatch(mod -> modId.equals(mod.get("modId")));
        }
        if (!declared) throw new IllegalStateException("No META-INF/mods.toml declares " + modId);
        MinecraftForge.EVENT_BUS = new EventBus();
        ModLoadingContext.get().configs.clear();
        modClass.getConstructor().newInstance();
        // Only nested classes are scanned, and their modid and bus are not checked; Forge finds
        // annotated classes anywhere in the mod and registers each on the bus it names.
        for (Class<?> nested : modClass.getDeclaredClasses()) {
            if (nested.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(nested);
        }
    }

    /** Loads each SERVER config from world/serverconfig in the folder, then builds the command tree. */
    public void startServer(Path folder) {
        for (ModConfig config : ModLoadingContext.get().configs) {
            if (config.type() == ModConfig.Type.SERVER) config.spec().load(folder.resolve("world/serverconfig/" + modId + "-server.toml"));
        }
        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public int run(String command, CommandSourceStack source) throws CommandSyntaxException {
        System.out.println("> /" + command);
        return dispatcher.execute(command, source);
    }
}
