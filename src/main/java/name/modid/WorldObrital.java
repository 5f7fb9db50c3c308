/*
 * Adds operator commands that register named orbitals with a type and link a held fishing rod to
 * one by giving it that name, then fires the orbital's effect at the point the player looks at
 * when such a rod is reeled in. Using a linked rod while a hook is out schedules a check two ticks
 * later through runLater. The world-tick handler runs due tasks from the shared delayedTasks map,
 * and if the hook is gone by then, onReelOrbital ray-traces and dispatches on the type. The nuke
 * spreads rings of TNT through a second delayed task, and the chunk eater clears a chunk column
 * one height slice per tick.
 */
package name.modid;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1536;
import net.minecraft.class_1541;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9334;

public class WorldObrital implements ModInitializer {

    /**
     * Maps orbital name to the type string as typed at creation; create-orbital fills it and the
     * rod command and rod-use handler read it, all in memory.
     */
    public static final Map<String, String> orbitals = new HashMap<>();

    // ------------------ 延迟任务 ------------------
    private static final class ScheduledTask {
        final long executeAtTick;
        final Runnable task;

        ScheduledTask(long executeAtTick, Runnable task) {
            this.executeAtTick = executeAtTick;
            this.task = task;
        }
    }

    /**
     * Keyed by an increasing id so tasks stay distinct; the concurrent map lets the tick loop
     * remove entries while iterating and tolerates runLater calls made from inside running tasks.
     */
    private static final Map<Integer, ScheduledTask> delayedTasks = new ConcurrentHashMap<>();
    private static int delayIdCounter = 0;

    private static void runLater(class_3218 level, int delayTicks, Runnable task) {
        // The due time is absolute, in the given level's time units, so a delay of 0 runs at the
        // next tick-end pass that sees it.
        long executeAt = level.method_8510() + delayTicks;
        int id = delayIdCounter++;
        delayedTasks.put(id, new ScheduledTask(executeAt, task));
    }

    // ------------------ 初始化 ------------------
    @Override
    public void onInitialize() {

        // 延迟任务调度
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Every world's tick compares all tasks against that world's own time, so a task runs
            // in the first world pass whose time has reached its due tick.
            if (!(world instanceof class_3218 level)) return;
            long now = level.method_8510();
            Iterator<Map.Entry<Integer, ScheduledTask>> it = delayedTasks.entrySet().iterator();
            while (it.hasNext()) {
                var e = it.next();
                var st = e.getValue();
                if (st.executeAtTick <= now) {
                    try {
                        st.task.run();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    // Removal follows the run even when the task throws, so a failing task is
                    // dropped instead of retried every tick.
                    it.remove();
                }
            }
        });

        // 注册命令
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, env) -> registerCommands(dispatcher));

        // 使用物品监听
        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;

            class_1799 stack = player.method_5998(hand);
            if (!stack.method_31574(class_1802.field_8378)) return class_1269.field_5811;

            class_2561 nameComp = stack.method_58694(class_9334.field_49631);
            if (nameComp == null) return class_1269.field_5811;

            String rodName = nameComp.getString();
            if (!orbitals.containsKey(rodName)) return class_1269.field_5811;
            // The full styled text must match what fishing-rod-link writes, not just the plain
            // string, so a rod carrying the same name without that style does not trigger.
            if (!nameComp.equals(orbitalRodName(rodName))) return class_1269.field_5811;

            String orbitalType = orbitals.get(rodName);

            class_1536 hook = player.field_7513;
            // Only a use made while a hook is already out counts, because that use is the one that
            // pulls the hook back in.
            if (hook == null) return class_1269.field_5811;

            // 延迟 2 tick 触发
            runLater((class_3218) world, 2, () -> {
                if (player.field_7513 == null) { // 只有 BOBBER 已经 remove，才视为 reel
                    onReelOrbital(serverPlayer, orbitalType);
                }
            });

            // Every path returns this same value; the orbital effect is started only by the
            // scheduled task.
            return class_1269.field_5811;
        });
    }

    // ------------------ 命令注册 ------------------
    public static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("worldorbital")
                        .requires(src -> src.method_9259(2))

                        .then(class_2170.method_9247("create-orbital")
                                .then(class_2170.method_9244("name", StringArgumentType.word())
                                        .then(class_2170.method_9244("type", StringArgumentType.word())
                                                .executes(ctx -> createOrbital(ctx))
                                        )
                                )
                        )

                        .then(class_2170.method_9247("fishing-rod-link")
                                .then(class_2170.method_9244("orbitalName", StringArgumentType.word())
                                        .executes(ctx -> {
                                            class_2168 source = ctx.getSource();
                                            class_3222 player = source.method_9207();
                                            String name = StringArgumentType.getString(ctx, "orbitalName");

                                            if (!orbitals.containsKey(name)) {
                                                player.method_64398(class_2561.method_43470("No orbital by that name!"));
                                                return 0;
                                            }

                                            class_1799 rod = player.method_6047();
                                            if (!rod.method_31574(class_1802.field_8378)) {
                                                player.method_64398(class_2561.method_43470("Hold a fishing rod!"));
                                                return 0;
                                            }

                                            rod.method_57379(
                                                    class_9334.field_49631,
                                                    orbitalRodName(name)
                                            );
                                            // Called after the name is set, with 0, on the same
                                            // held stack.
                                            rod.method_7974(0);

                                            player.method_64398(class_2561.method_43470("Linked rod to orbital: " + name));
                                            return 1;
                                        })
                                )
                        )
        );

        // The alias looks up the worldorbital node, so it must be registered after the register
        // call above.
        dispatcher.register(
                class_2170.method_9247("wb")
                        .redirect(dispatcher.getRoot().getChild("worldorbital"))
        );
    }

    private static class_2561 orbitalRodName(String name) {
        // Both the link command and the use check build names here, which keeps the compared
        // styles identical.
        return class_2561.method_43470(name)
                .method_27694(s -> s.method_36139(0x55FF55));
    }

    // ------------------ 创建轨道 ------------------
    private static int createOrbital(CommandContext<class_2168> ctx) {
        String name = StringArgumentType.getString(ctx, "name");
        String type = StringArgumentType.getString(ctx, "type");

        // Accepted types are compared ignoring case but stored exactly as typed; names are single
        // words because of word().
        if (!type.equalsIgnoreCase("Nuke") &&
                !type.equalsIgnoreCase("Stab") &&
                !type.equalsIgnoreCase("Ball") &&
                !type.equalsIgnoreCase("Plane") &&
                !type.equalsIgnoreCase("Cylinder") &&
                !type.equalsIgnoreCase("ChunkEater")) {

            ctx.getSource().method_45068(class_2561.method_43470("Types: Nuke / Stab / Ball / Plane / Cylinder / ChunkEater"));
            return 0;
        }

        // Duplicate names are rejected so an existing orbital's type is never overwritten.
        if (orbitals.containsKey(name)) {
            ctx.getSource().method_45068(class_2561.method_43470("Orbital already exists!"));
            return 0;
        }

        orbitals.put(name, type);
        ctx.getSource().method_45068(class_2561.method_43470("Created orbital: " + name));
        return 1;
    }

    // ------------------ 监听收杆 ------------------
    public static void onReelOrbital(class_3222 player, String type) {

        class_3218 world = player.method_51469();
        // Traces out to a distance of 300 from the player.
        class_239 hit = player.method_5745(300, 0, false);

        // A null hit or one of type class_240.field_1333 means there is no target, so nothing
        // fires.
        if (hit == null || hit.method_17783() == class_239.class_240.field_1333) return;

        class_243 hv = hit.method_17784();
        class_2338 pos = class_2338.method_49638(hv);

        // Lowercasing here makes a type created as "NUKE" still match the nuke case.
        switch (type.toLowerCase()) {
            case "nuke":
                // The nuke center is the hit block offset by 60 through method_10086.
                spawnNukeGrowingDelayed(world, pos.method_10086(60));
                break;
            case "chunkeater":
                runChunkEater(player, pos, world);
                break;
        }
    }

    // ------------------ ChunkEater ------------------
    private static void runChunkEater(class_3222 player, class_2338 lookPos, class_3218 level) {
        // Arithmetic shift floors toward negative infinity, so x = -1 gives chunk -1 and a column
        // from -16 to -1, not 0 to 15.
        int chunkX = lookPos.method_10263() >> 4;
        int chunkZ = lookPos.method_10260() >> 4;
        int minX = chunkX << 4;
        int minZ = chunkZ << 4;
        int maxX = minX + 15;
        int maxZ = minZ + 15;
        int minY = level.method_31607();
        int maxY = level.method_31600();
        int slice = 20;

        // With minY -64 and maxY 320 this is 384 / 20 + 1 = 20 slices; the last starts at 316 and
        // is capped at 320.
        int slices = (maxY - minY) / slice + 1;

        for (int i = 0; i < slices; i++) {
            int sy = minY + i * slice;
            // A slice's top equals the next slice's start, so adjacent slices share one layer and
            // the integer division cannot leave a gap at the top.
            int ey = Math.min(maxY, sy + slice);
            // Slice i is delayed i ticks, spreading the work so that each tick clears one 16 by 16
            // by 21 block slab.
            runLater(level, i, () -> {
                for (int x = minX; x <= maxX; x++) {
                    for (int y = sy; y <= ey; y++) {
                        for (int z = minZ; z <= maxZ; z++) {
                            class_2338 bp = new class_2338(x, y, z);
                            // Only positions for which method_22347 is false are removed, each
                            // spawning one particle at its center.
                            if (!level.method_22347(bp)) {
                                level.method_8650(bp, false);
                                level.method_65096(class_2398.field_46911,
                                        x + 0.5, y + 0.5, z + 0.5,
                                        1, 0.1, 0.1, 0.1, 0.01);
                            }
                        }
                    }
                }
            });
        }

        // The sound plays immediately at the look position, before any slice has run.
        level.method_60511(
                null,
                lookPos.method_10263(),
                lookPos.method_10264(),
                lookPos.method_10260(),
                class_3417.field_15152,
                class_3419.field_15245,
                4.0f,
                1.0f
        );
    }

    // ------------------ Nuke ------------------
    private static void spawnNukeGrowingDelayed(class_3218 level, class_2338 center) {

        final int totalRings = 11;
        final double startRadius = 1.0;
        final double step = 4.0;
        final int fuse = 100;

        class_1541[][] tntsPerRing = new class_1541[totalRings][];
        class_243[][] targetPositions = new class_243[totalRings][];

        for (int ring = 0; ring < totalRings; ring++) {

            // Radii grow by 4 per ring, from 1 on ring 0 to 41 on ring 10.
            double radius = startRadius + ring * step;

            // At least 12 points per ring; radius 13 gives round(15.6) = 16 and radius 41 gives
            // round(49.2) = 49.
            int points = (int) Math.max(12, Math.round(radius * 1.2));

            targetPositions[ring] = new class_243[points];
            tntsPerRing[ring] = new class_1541[points];

            for (int i = 0; i < points; i++) {
                double angle = 2 * Math.PI * i / points;
                double x = center.method_10263() + 0.5 + Math.cos(angle) * radius;
                double z = center.method_10260() + 0.5 + Math.sin(angle) * radius;
                // Targets keep the center's height; only X and Z vary around the circle.
                targetPositions[ring][i] = new class_243(x, center.method_10264(), z);
            }
        }

        // 生成 TNT
        for (int ring = 0; ring < totalRings; ring++) {
            for (int i = 0; i < tntsPerRing[ring].length; i++) {

                // Each TNT starts stacked at the center with no owner; the target arrays only
                // shape the later velocity.
                class_1541 t = new class_1541(
                        level,
                        center.method_10263() + 0.5,
                        center.method_10264(),
                        center.method_10260() + 0.5,
                        null
                );

                try {
                    // A fuse of 100 ticks leaves 80 ticks after the spread impulse at tick 20.
                    t.method_6967(fuse);
                } catch (Throwable ignored) {
                }

                level.method_8649(t);
                tntsPerRing[ring][i] = t;
            }
        }

        // 1秒后施加速度，向各自目标点散开
        runLater(level, 20, () -> {

            for (int ring = 0; ring < totalRings; ring++) {
                for (int i = 0; i < tntsPerRing[ring].length; i++) {

                    class_1541 t = tntsPerRing[ring][i];
                    // Entities for which method_5805 is false are skipped rather than pushed.
                    if (!t.method_5805()) continue;

                    class_243 target = targetPositions[ring][i];
                    // Subtracting the center leaves cos or sin times the radius, so speed scales
                    // with ring size: ring 10, point 0 gives dx 41 and velX 2.05.
                    double dx = target.field_1352 - (center.method_10263() + 0.5);
                    double dz = target.field_1350 - (center.method_10260() + 0.5);

                    // 水平速度 X/Z
                    double velX = dx * 0.05;
                    double velZ = dz * 0.05;
                    double velY = 0.5;

                    t.method_18800(velX, velY, velZ);
                }
            }
        });
    }
}
