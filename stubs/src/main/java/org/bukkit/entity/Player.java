// Stand-in for Bukkit's Player: a sender that holds no permission.
package org.bukkit.entity;

public class Player extends org.bukkit.command.CommandSender
{
    public Player(String name) { super(name); }

    @Override
    public boolean hasPermission(String permission) { return false; }
}
