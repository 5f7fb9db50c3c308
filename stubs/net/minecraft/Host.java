// Stand-in for the host program, a Fabric loader with a Minecraft server: it loads the mod from
// fabric.mod.json, holds one world and one player, and takes the player's lines from standard input.
// It plays the host's part and no more: no physics, no explosions.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

public final class Host {
    private static final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    // The mod is loaded once, as a game loads it: main entry points, then client ones.
    static {
        try {
            String json = new String(Host.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
            for (String side : new String[] {"main", "client"}) {
                Matcher list = Pattern.compile("\"" + side + "\"\\s*:\\s*\\[([^\\]]*)").matcher(json);
                Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.find() ? list.group(1) : "");
                while (name.find()) {
                    // Only a class name with a public no-argument constructor is taken here;
                    // Fabric also accepts an entrypoint naming a static method or field with ::.
                    Object entrypoint = Class.forName(name.group(1)).getConstructor().newInstance();
                    if (side.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                    else ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
        // Commands are registered once per JVM as the class loads, unlike Fabric, which fires this
        // event each time a server starts.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public static void main(String[] args) throws Exception {
        class_3218 world = new class_3218();
        class_3222 player = new class_3222(world);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                act(world, player, line.trim());
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            } catch (RuntimeException e) {
                System.out.println("Bad line: " + line);
            }
        }
    }

    private static void act(class_3218 world, class_3222 player, String line) throws CommandSyntaxException {
        if (line.startsWith("/")) {
            dispatcher.execute(line.substring(1), new class_2168(player));
            return;
        }
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "" -> { }
            case "hold" -> player.mainHand = new class_1799(w[1].equals("fishing_rod") ? class_1802.field_8378 : new class_1792(w[1]));
            case "rename" -> player.mainHand.method_57379(class_9334.field_49631, class_2561.method_43470(w[1]));
            case "use" -> {
                // A PASS with a rod in hand only flips the hook marker; unlike Minecraft, no
                // bobber entity is spawned and nothing is caught.
                if (UseItemCallback.EVENT.invoker().interact(player, world, class_1268.field_5808) == class_1269.field_5811
                        && player.mainHand.method_31574(class_1802.field_8378))
                    player.field_7513 = player.field_7513 == null ? new class_1536() : null;
            }
            case "fill", "blocks" -> {
                int[] c = new int[7];
                for (int i = 1; i < 7; i++) c[i] = Integer.parseInt(w[i]);
                for (int x = c[1]; x <= c[4]; x++)
                    for (int y = c[2]; y <= c[5]; y++)
                        for (int z = c[3]; z <= c[6]; z++)
                            if (w[0].equals("fill")) world.blocks.add(new class_2338(x, y, z));
                            else if (!world.method_22347(new class_2338(x, y, z))) c[0]++;
                if (w[0].equals("blocks")) System.out.println("blocks " + c[0]);
            }
            case "stand" -> player.position = vector(w);
            case "look" -> player.lookAt = vector(w);
            case "op" -> player.permissionLevel = Integer.parseInt(w[1]);
            case "tick" -> {
                for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                    world.time++;
                    ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
                }
            }
            case "show" -> {
                System.out.println("time " + world.time + ", particles " + world.particles + ", sounds " + world.sounds
                        + ", hook " + (player.field_7513 == null ? "in" : "out") + ", held " + player.mainHand);
                world.entities.forEach(System.out::println);
            }
            default -> System.out.println("Unknown action: " + line);
        }
    }

    private static class_243 vector(String[] w) {
        return new class_243(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
    }
}
