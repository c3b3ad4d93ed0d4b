// Stand-in for Minecraft 1.20.1: the dedicated server's start, with a console of one op player, Dev (see README).
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;
import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.registries.ForgeRegistries;

public final class Main {
    public final MinecraftServer server;
    private final ServerLevel level;
    private final ServerPlayer dev;

    public Main(Path world, PrintStream out) throws Exception {
        server = new MinecraftServer(world, out);
        level = server.m_129783_();
        dev = new ServerPlayer(level, profile("Dev"));
        dev.setPos(0, 64, 0);
        level.addFreshEntity(dev);
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Main console = new Main(Path.of(args.length > 0 ? args[0] : "world"), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && console.run(line); ) {
        }
        console.server.stop();
    }

    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(id));
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        return item;
    }

    /** Runs one console line; false after `stop`. */
    public boolean run(String line) {
        String[] a = line.trim().split(" +");
        PrintStream out = server.out;
        try {
            switch (a[0]) {
                case "stop" -> { return false; }
                case "" -> { }
                // Only instant building is toggled; the game's creative mode also grants flight
                // and invulnerability.
                case "mode" -> dev.m_150110_().f_35937_ = a[1].equals("creative");
                case "tp" -> dev.setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                case "set" -> level.m_7731_(pos(a, 1), Blocks.parse(a[4]), 3);
                case "block" -> out.println(level.m_8055_(pos(a, 1)));
                case "click" -> dev.click(pos(a, 1));
                case "break" -> {
                    // The block breaks right after the click, with no mining time in either mode.
                    if (dev.click(pos(a, 1))) dev.destroyBlock(pos(a, 1));
                }
                case "fakebreak" -> new FakePlayer(level, profile("[Drill]")).destroyBlock(pos(a, 1));
                case "place" -> out.println(item(a[1]).m_6225_(new UseOnContext(dev, level, pos(a, 2))));
                case "drop" -> {
                    BlockPos p = pos(a, 2);
                    ItemEntity drop = new ItemEntity(level, p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5, new ItemStack(item(a[1]), 1));
                    out.println(level.addFreshEntity(drop) ? "joined" : "cancelled");
                }
                case "inv" -> dev.inventory().forEach(out::println);
                case "explode" -> {
                    BlockPos p = pos(a, 1);
                    new Explosion(level, new Vec3(p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5), Float.parseFloat(a[4])).explode();
                }
                case "tick" -> {
                    for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--) server.tick();
                }
                case "contraption" -> {
                    BlockPos p = pos(a, 1), origin = new BlockPos(0, 0, 0);
                    Contraption contraption = new Contraption();
                    contraption.getBlocks().put(origin, new Contraption.StructureBlockInfo(origin, Blocks.parse("galreno:vibration_motor")));
                    AbstractContraptionEntity entity = new AbstractContraptionEntity(level, contraption);
                    entity.setPos(p.m_123341_(), p.m_123342_(), p.m_123343_());
                    level.addFreshEntity(entity);
                }
                default -> {
                    if (a[0].startsWith("/")) server.m_129892_().m_230957_(new CommandSourceStack(server, dev, 4, false), line.trim());
                    else out.println("error: unknown console line: " + line);
                }
            }
        } catch (RuntimeException e) {
            out.println("error: " + e.getMessage());
        }
        return true;
    }
}
