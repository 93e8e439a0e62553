/*
 * Runs a repeating server task that starts a random, broadcast reaction whenever auto reactions
 * are enabled and enough players are online, and records when each run happened. getCooldown adds
 * the configured delay to that recorded time to produce a readable countdown, so it only advances
 * once startReactionLoop is running.
 */
package fr.alvelin.hypereaction.managers.all;

import fr.alvelin.hypereaction.Main;
import fr.alvelin.hypereaction.managers.all.reaction.ReactionManager;

import java.util.Calendar;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class ScheduleManager {

    /**
     * Set when the class loads, so until the first timer run the countdown counts from then.
     */
    static Date last = new Date();

    public static void startReactionLoop(Main plugin){

        BukkitRunnable timeManager = new BukkitRunnable() {
            @Override
            public void run() {
                if(Main.getInstance().getConfig().getBoolean("general.auto_reaction.active") && Bukkit.getOnlinePlayers().size() >= Main.getInstance().getConfig().getInt("general.auto_reaction.players_needed")){
                    ReactionManager.startReaction(null, false);
                }
                // Updated on every run, even when the conditions above skip the reaction.
                ScheduleManager.setLast(new Date());
            }
        };

        // Bukkit counts 20 ticks per second, so a delay of 5 minutes gives 20*60*5 = 6000 ticks
        // for both the first wait and the period; the delay is read only once, here.
        timeManager.runTaskTimer(plugin, 20 * 60 * Main.getInstance().getConfig().getInt("general.auto_reaction.delay"), 20 * 60 * Main.getInstance().getConfig().getInt("general.auto_reaction.delay"));

    }

    public static Date getLast() {
        return last;
    }

    public static void setLast(Date last) {
        ScheduleManager.last = last;
    }

    public static String getCooldown(){

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getLast());

        calendar.add(Calendar.MINUTE, Main.getInstance().getConfig().getInt("general.auto_reaction.delay"));

        // Example: last run at 10:00:00, delay 5, now 10:02:30 gives 150000 ms, shown as 0 hours 2
        // minutes 30 seconds; hours wrap at 24.
        long millis = calendar.getTimeInMillis() - new Date().getTime();

        long second = (millis / 1000) % 60;
        long minute = (millis / (1000 * 60)) % 60;
        long hour = (millis / (1000 * 60 * 60)) % 24;

        // Anything under a second, including a negative value once the next run is overdue, shows
        // the "soon" text.
        if(millis < 1000) return Main.getInstance().getConfig().getString("locale.others.soon");

        return hour + " " + Main.getInstance().getConfig().getString("locale.others.hours") + " " + minute + " " + Main.getInstance().getConfig().getString("locale.others.minutes") + " " + second + " " + Main.getInstance().getConfig().getString("locale.others.seconds");
    }
}
