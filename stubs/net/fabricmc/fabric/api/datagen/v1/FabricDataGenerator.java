// Stand-in for Fabric API's data generator: counts the packs created on it.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
    public int packs;

    /**
     * This returns nothing here; Fabric API returns the new pack.
     */
    public void createPack() {
        packs++;
    }
}
