/*
 * Bukkit plugin that puts a named ender pearl in a configured hotbar slot and, after each pearl
 * throw, fills that slot with a countdown item until the pearl comes back. onEnable merges config
 * defaults, builds the two item templates, and registers this class as event listener and as
 * executor of the ep command, which prints the current settings. Join and respawn events place the
 * pearl, the launch event starts a timer for each throw, and a damage listener can cancel all
 * damage. The slot and join flag are cached in fields, while the other settings are reread from
 * the config on each call.
 */
package net.draberio.enderperle;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Gadget extends JavaPlugin implements Listener, CommandExecutor {
     /**
      * Template shown in the slot during the cooldown; on each tick its stack size is set to the
      * seconds left, and every running countdown writes to this same instance.
      */
     private ItemStack waiting;
    /**
     * Template for the pearl placed on join, on respawn and at the end of a countdown.
     */
    private ItemStack ep;


    /**
     * Lists the settings to the sender and ignores the label and arguments; replacing & with §
     * turns colour codes from the config into chat formatting. Always returns true, so Bukkit
     * never prints the command's usage text.
     */
    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
        String prefix = "§7[§5EnderPerle§7] ";
        p.sendMessage(prefix + "Deine Einstellungen:");
        String warteName = getConfig().getString("EnderPerle.warteName").replace("&", "§");
        p.sendMessage(prefix + "Wartename: " + warteName);
        Integer warteZeitInSekunden = getConfig().getInt("EnderPerle.warteZeitInSekunden");
        p.sendMessage(prefix + "Wartezeit: §e" + warteZeitInSekunden);

        Boolean giveOnJoin = getConfig().getBoolean("EnderPerle.giveOnJoin");
        Boolean giveOnRespawn = getConfig().getBoolean("EnderPerle.giveOnRespawn");
        Integer slot = getConfig().getInt("EnderPerle.slot");
        // The slot line appears once when either give option is on and is left out when both are
        // off.
        if (giveOnJoin) {
            p.sendMessage(prefix + "Beim Joinen geben: §etrue");
            p.sendMessage(prefix + "Slot: §e" + slot);

            if (giveOnRespawn) {
                p.sendMessage(prefix + "Beim Respawn geben: §etrue");
            } else {
                p.sendMessage(prefix + "Beim Respawn geben: §efalse");
            }
        } else {
            p.sendMessage(prefix + "Beim Joinen geben: §efalse");
            if (giveOnRespawn) {
                p.sendMessage(prefix + "Beim Respawn geben: §etrue");
                p.sendMessage(prefix + "Slot: §e" + slot);
            } else {
                p.sendMessage(prefix + "Beim Respawn geben: §efalse");
            }
        }
        String name = getConfig().getString("EnderPerle.name").replace("&", "§");
        p.sendMessage(prefix + "Name der Perle: " + name);

        Boolean disableAllDamage = getConfig().getBoolean("EnderPerle.disableAllDamage");
        if (disableAllDamage) {
            p.sendMessage(prefix + "Schaden ausstellen: §etrue");
        } else {
            p.sendMessage(prefix + "Schaden ausstellen: §efalse");
        }

        Boolean permissionAbfrage = getConfig().getBoolean("EnderPerle.permissionAbfrage");
        if (permissionAbfrage) {
            p.sendMessage(prefix + "Permissionabfrage: §etrue");
            String permission = getConfig().getString("EnderPerle.permission");
            p.sendMessage(prefix + "Permission: §e" + permission);
        } else {
            p.sendMessage(prefix + "Permissionabfrage: §efalse");
        }

        return true;
    }

    /**
     * Both fields are set when the plugin object is constructed, before onEnable calls loadConfig,
     * and are never reread; slot is the inventory index used by join, respawn and every countdown.
     */
    Integer slot = getConfig().getInt("EnderPerle.slot");
    Boolean giveOnJoin = getConfig().getBoolean("EnderPerle.giveOnJoin");
    @Override
    public void onEnable() {
        getCommand("ep").setExecutor(this);
        // Merges and saves the defaults before the item names below are read from the config.
        loadConfig();
        //setups für die waiting Perle

        String waitingName = getConfig().getString("EnderPerle.warteName").replace("&", "§");
        String epName = getConfig().getString("EnderPerle.name").replace("&", "§");
        waiting = new ItemStack(Material.FIREWORK_CHARGE);
        ItemMeta waitingMeta = waiting.getItemMeta();
        waitingMeta.setDisplayName(waitingName);
        waiting.setItemMeta(waitingMeta);

        ep = new ItemStack(Material.ENDER_PEARL);
        ItemMeta epMeta = ep.getItemMeta();
        epMeta.setDisplayName(epName);
        ep.setItemMeta(epMeta);

        getServer().getPluginManager().registerEvents(this, this);
        getServer().broadcastMessage("§aEnderPerle wurde aktiviert!");
    }

    /**
     * With ignoreCancelled, this handler only sees events that are not already cancelled, so the
     * else branch leaves them uncancelled. The check applies to damage taken by every entity type,
     * not only players.
     */
    @EventHandler(ignoreCancelled = true)
    public void handleDamage(EntityDamageEvent event) {
        //Jeglichen Schaden abbrechen, wenn in der Config aktiviert
        Boolean disableAllDamage = getConfig().getBoolean("EnderPerle.disableAllDamage");
        if (disableAllDamage) {
            event.setCancelled(true);
        } else {
            event.setCancelled(false);
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Uses the cached field, while the permission flag and node are read fresh on every join;
        // a player without the permission receives nothing.
        if (giveOnJoin) {
            Boolean permissionAbfrage = getConfig().getBoolean("EnderPerle.permissionAbfrage");
            if (permissionAbfrage) {
                Player p = event.getPlayer();
                String permission = getConfig().getString("EnderPerle.permission");
                if (p.hasPermission(permission)) {
                    p.getInventory().setItem(slot, ep);
                }
            } else {
                Player p = event.getPlayer();
                p.getInventory().setItem(slot, ep);
            }
        }
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {
        Boolean giveOnRespawn = getConfig().getBoolean("EnderPerle.giveOnRespawn");
        // Unlike join, respawn gives the pearl without any permission check.
        if (giveOnRespawn) {
            Player p = event.getPlayer();
            p.getInventory().setItem(slot, ep);
        }
    }

    @EventHandler
    public void handleLaunch(ProjectileLaunchEvent event) {
        // Only pearls thrown by players start a countdown; pearls from other shooters are ignored.
        if (event.getEntity() instanceof EnderPearl) {
            EnderPearl pearl = (EnderPearl) event.getEntity();
            if(pearl.getShooter() instanceof Player){
                Player p = (Player) pearl.getShooter();
                launch(p);
            }
        }
    }

    private void launch(Player p) {
        Integer warteZeitInSekunden = getConfig().getInt("EnderPerle.warteZeitInSekunden");
        // The reference lets the timer lambda cancel its own task, whose handle exists only after
        // runTaskTimer returns. The timer starts with no delay and repeats every 20 ticks, which
        // is one second at normal server speed.
        AtomicReference<BukkitTask> task = new AtomicReference<>();
        AtomicInteger secondsLeft = new AtomicInteger(warteZeitInSekunden);
        //Zählt jede Sekunde herunter und gibt danach die Perle zurück
        task.set(getServer().getScheduler().runTaskTimer(this, () -> {
            // Sets the current value, then decrements it. With a wait of 3, the slot shows 3, 2
            // and 1 on successive runs; on the fourth run the amount is 0, so the pearl is
            // restored and the timer stops. A wait of 0 restores the pearl on the first run.
            waiting.setAmount(secondsLeft.getAndDecrement());
            // Overwrites the configured slot, whichever slot the pearl was thrown from.
            p.getInventory().setItem(slot, waiting);
            if (waiting.getAmount() == 0) {
                p.getInventory().setItem(slot, ep);
                task.get().cancel();
            }
        },0,20));
    }

    /**
     * copyDefaults makes keys from the default config bundled with the plugin appear in the loaded
     * one, and saveConfig writes the merged result to the plugin's config file.
     */
    public void loadConfig(){
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
}
