/*
 * Mutable holder for one border entry. The listener matches its name against a clicked item's
 * display name, passes blockToSet to the plot's "border" component, and appends permission to
 * "rand.normal." to build the permission node.
 */
package de.valleria.rand.Utils;

public class Rands {

    /**
     * blockToSet has the form "ID:DATA", split at the colon by Plot.setComponent; the test expects
     * "44:3" to be written for the first entry.
     */
    private String name, blockToSet, loreV, loreNV, permission;
    private int id, subId;

    public Rands(String name, int id, int subId, String blockToSet, String loreV, String loreNV, String permission) {
        this.name = name;
        this.id = id;
        this.subId = subId;
        this.blockToSet = blockToSet;
        this.loreV = loreV;
        this.loreNV = loreNV;
        this.permission = permission;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public String getBlockToSet() {
        return blockToSet;
    }

    public void setBlockToSet(String blockToSet) {
        this.blockToSet = blockToSet;
    }

    public String getLoreV() {
        return loreV;
    }

    public void setLoreV(String loreV) {
        this.loreV = loreV;
    }

    public String getLoreNV() {
        return loreNV;
    }

    public void setLoreNV(String loreNV) {
        this.loreNV = loreNV;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
