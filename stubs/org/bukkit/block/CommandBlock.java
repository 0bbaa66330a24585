// Stand-in for the server's Bukkit API.
package org.bukkit.block;

public interface CommandBlock {
}
