// Stand-in of the Minecraft server, its plugin manager and scheduler.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private static Server last;
    private final File pluginsFolder;
    private final List<Listener> listeners = new ArrayList<>();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final List<Future<?>> tasks = new ArrayList<>();
    public Server(File pluginsFolder) { this.pluginsFolder = pluginsFolder; last = this; }
    public static Server getServer() { return last; }
    public File getPluginsFolder() { return pluginsFolder; }
    /**
     * Bukkit returns a separate PluginManager here; this stub returns the server itself, as
     * getScheduler does.
     */
    public Server getPluginManager() { return this; }
    public Server getScheduler() { return this; }
    public void broadcastMessage(String message) { System.out.println(message); }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * Honors ignoreCancelled only for EntityDamageEvent and ignores handler priority; Bukkit does
     * both for all cancellable events.
     */
    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)
                        && !(event instanceof EntityDamageEvent && ((EntityDamageEvent) event).isCancelled() && method.getAnnotation(EventHandler.class).ignoreCancelled()))
                    method.invoke(listener, event);
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        // Runs the task on a background thread at 50 ms per tick; Bukkit runs it on the main
        // server thread.
        Future<?> future = scheduler.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
        tasks.add(future);
        return () -> future.cancel(false);
    }

    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        JavaPlugin plugin = server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        Player steve = new Player("Steve", Arrays.copyOfRange(args, 1, args.length));
        server.callEvent(new PlayerJoinEvent(steve));
        plugin.getCommand("ep").execute(steve);
        EntityDamageEvent damage = new EntityDamageEvent(), guarded = new EntityDamageEvent();
        guarded.setCancelled(true);
        server.callEvent(damage);
        server.callEvent(guarded);
        System.out.println("damage cancelled: " + damage.isCancelled() + ", in a protected area: " + guarded.isCancelled());
        server.callEvent(new ProjectileLaunchEvent(new EnderPearl(steve)));
        while (!server.tasks.stream().allMatch(Future::isDone)) Thread.sleep(50);
        steve.getInventory().clear();
        server.callEvent(new PlayerRespawnEvent(steve));
        server.scheduler.shutdown();
    }
}
