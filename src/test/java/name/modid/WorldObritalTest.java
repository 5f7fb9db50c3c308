/*
 * Runs scripted sessions through Host.main and checks what it prints and the types kept in
 * WorldObrital.orbitals. run feeds one session's lines through standard input and captures
 * standard output. linkedRod prefixes the setup that creates an orbital and links a held rod to
 * it. The tests cover both command roots, their refusals, and what reeling a linked Nuke or
 * ChunkEater rod does tick by tick.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import net.minecraft.Host;
import org.junit.jupiter.api.Test;

/** Types sessions into the host, as a player would, and reads what it prints. */
class WorldObritalTest {

    /**
     * Host.main reads until the joined input runs out, so it returns after the last line.
     */
    private static String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            Host.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** An operator on a floor at Y -61, looking at block (3, -61, 4), holding a rod linked to a new orbital. */
    private static String[] linkedRod(String name, String type, String... then) {
        // The ray from the eye, 1.62 above the feet, towards 3.5 -60 4.5 first meets the floor in
        // block (3, -61, 4).
        return Stream.concat(Stream.of("op 2", "/wb create-orbital " + name + " " + type, "fill -20 -61 -20 20 -61 20",
                "stand 0.5 -60 0.5", "look 3.5 -60 4.5", "hold fishing_rod", "/wb fishing-rod-link " + name),
                Stream.of(then)).toArray(String[]::new);
    }

    @Test
    void createOrbitalTakesEachTypeInAnyCase() throws Exception {
        String out = run("op 2", "/worldorbital create-orbital C1 nUKE", "/worldorbital create-orbital C2 stab",
                "/worldorbital create-orbital C3 BALL", "/worldorbital create-orbital C4 Plane",
                "/worldorbital create-orbital C5 cylinder", "/worldorbital create-orbital C6 chunkeater");
        for (int i = 1; i <= 6; i++) assertTrue(out.contains("Created orbital: C" + i + "\n"), out);
        // The stored type keeps the case it was typed in.
        assertEquals("nUKE", WorldObrital.orbitals.get("C1"));
    }

    @Test
    void fishingRodLinkNamesTheHeldRodInGreen() throws Exception {
        String out = run("op 2", "/worldorbital create-orbital L1 Nuke", "hold fishing_rod",
                "/worldorbital fishing-rod-link L1", "show");
        assertTrue(out.endsWith("Linked rod to orbital: L1\ntime 0, particles 0, sounds [], hook in, held fishing_rod named L1 colour 55FF55 damage 0\n"), out);
    }

    @Test
    void wbIsTheSameCommandTree() throws Exception {
        String out = run("op 2", "/wb create-orbital W1 Ball", "hold fishing_rod", "/wb fishing-rod-link W1");
        assertEquals("Created orbital: W1\nLinked rod to orbital: W1\n", out);
    }

    @Test
    void commandsRefuse() throws Exception {
        // At level 1 the create-orbital node is refused, so the dispatcher reports an unknown
        // command; Laser is no type, so R1 never exists and the last link fails by name.
        String out = run("op 1", "/worldorbital create-orbital R0 Nuke", "op 2",
                "/worldorbital create-orbital R1 Laser", "/worldorbital create-orbital R2 Stab",
                "/worldorbital create-orbital R2 Nuke", "/worldorbital fishing-rod-link R2",
                "hold fishing_rod", "/worldorbital fishing-rod-link R1");
        assertEquals("Unknown or incomplete command: worldorbital create-orbital R0 Nuke\n"
                + "Types: Nuke / Stab / Ball / Plane / Cylinder / ChunkEater\nCreated orbital: R2\n"
                + "Orbital already exists!\nHold a fishing rod!\nNo orbital by that name!\n", out);
        assertFalse(WorldObrital.orbitals.containsKey("R0"));
        // A second create-orbital for R2 keeps its first type.
        assertEquals("Stab", WorldObrital.orbitals.get("R2"));
    }

    @Test
    void reelingANukeRodSpawnsRingsOfTntThatSpreadOut() throws Exception {
        // After splitting on "time ", shows[1] to shows[4] are the shows at times 1, 2, 21 and 22.
        String[] shows = run(linkedRod("N1", "Nuke", "use", "use", "tick 1", "show", "tick 1", "show",
                "tick 19", "show", "tick 1", "show")).split("time ");
        assertFalse(shows[1].contains("tnt"), shows[1]);
        // 295 is the sum of the ring sizes checked below.
        assertEquals(295, shows[2].split("tnt at 3.50 -1.00 4.50 fuse 100 velocity 0.000 0.000 0.000").length - 1);
        assertEquals(295, shows[3].split("velocity 0.000 0.000 0.000").length - 1);
        Map<Long, Integer> tntPerRadius = new TreeMap<>();
        for (String line : shows[4].split("\n")) {
            String[] v = line.split(" ");
            if (!v[0].equals("tnt")) continue;
            assertEquals("0.500", v[9]);
            // v[8] to v[10] are the velocity; each TNT is keyed by horizontal speed in steps of
            // 0.05, so a speed of 0.25 gives key 5.
            tntPerRadius.merge(Math.round(Math.hypot(Double.parseDouble(v[8]), Double.parseDouble(v[10])) / 0.05), 1, Integer::sum);
        }
        assertEquals("{1=12, 5=12, 9=12, 13=16, 17=20, 21=25, 25=30, 29=35, 33=40, 37=44, 41=49}", tntPerRadius.toString());
    }

    @Test
    void reelingAChunkEaterRodEatsItsChunkASliceATick() throws Exception {
        String chunk = "blocks -16 -64 -16 -1 319 -1";
        // The eye at 42.62 looks straight down, so the ray meets block (-6, 40, -6), which is
        // where the sound plays.
        String out = run("op 2", "/wb create-orbital E1 ChunkEater", "fill -17 -64 -16 0 40 -1", "stand -5.5 41 -5.5",
                "look -5.5 0 -5.5", "hold fishing_rod", "/wb fishing-rod-link E1", "use", "use", "tick 1", "show",
                "tick 1", "show", "tick 1", chunk, "tick 1", chunk, "tick 1", chunk, "tick 1", chunk, "tick 1", chunk,
                "blocks -17 -64 -16 -17 319 -1", "blocks 0 -64 -16 0 319 -1", "show");
        assertTrue(out.contains("time 1, particles 0, sounds []"), out);
        assertTrue(out.contains("time 2, particles 0, sounds [field_15152 at -6.0 40.0 -6.0]"), out);
        // The slices run from the bottom, each 20 rows above the last, one a tick from the third tick on.
        assertTrue(out.contains("blocks 16384\nblocks 11264\nblocks 6144\nblocks 1024\nblocks 0\nblocks 1680\nblocks 1680\n"), out);
        // The particle total equals the 26880 blocks the chunk held.
        assertTrue(out.contains("time 7, particles 26880"), out);
    }

    @Test
    void nothingFiresWithoutALinkedRodReeledInAtABlock() throws Exception {
        // Each session follows the link: a stick named F1, a rod renamed Nobody or a plain F1
        // without the link's colour, a cast never reeled, three uses, and a reel while looking
        // straight up at no block.
        String[][] sessions = {{"hold stick", "rename F1", "use", "use"}, {"rename Nobody", "use", "use"},
                {"rename F1", "use", "use"}, {"use"}, {"use", "use", "use"}, {"look 0.5 100 0.5", "use", "use"}};
        for (String[] session : sessions) {
            String out = run(Stream.concat(Stream.of(linkedRod("F1", "Nuke", session)), Stream.of("tick 25", "show"))
                    .toArray(String[]::new));
            assertTrue(out.contains("time 25, particles 0, sounds []") && !out.contains("tnt"), String.join(", ", session));
        }
    }
}
