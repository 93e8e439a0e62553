/*
 * Wraps one ItemStack and edits it in place: each setter reads the item's meta, changes it and
 * writes it back with setItemMeta, since Bukkit's getItemMeta gives a copy, then returns the
 * builder so calls chain, and build hands out that same stack.
 */
package fr.alvelin.hypereaction.builders;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an ItemStack through chained calls.
 */
public class ItemBuilder {

    ItemStack itemStack;

    public ItemBuilder(Material material){
        this.itemStack = new ItemStack(material);
    }

    public ItemBuilder setName(String name){
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(name);
        itemStack.setItemMeta(meta);
        return this;
    }

    /**
     * Hides the attribute lines of the item.
     */
    public ItemBuilder removeAttribute(){
        ItemMeta meta = itemStack.getItemMeta();
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addLoreLine(String line){
        ItemMeta meta = itemStack.getItemMeta();
        // An item without lore starts a fresh list, so the first call gives one line; later calls
        // append after the lines already there.
        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
        lore.add(line);
        meta.setLore(lore);
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addEnchant(Enchantment enchantment, int level){
        // The unsafe variant skips Bukkit's level and item checks, so a level above the
        // enchantment's maximum is kept.
        itemStack.addUnsafeEnchantment(enchantment, level);
        return this;
    }

    public ItemStack build(){
        // Returns the wrapped stack itself, so a setter called after build still changes the item
        // handed out.
        return itemStack;
    }
}
