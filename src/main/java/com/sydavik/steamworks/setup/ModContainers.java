/*
 * Declares one container type per farmer in Registration.CONTAINERS, each under the same name its
 * block and tile entity type use. IForgeContainerType.create wraps the container's constructor as
 * a factory that receives a window id, the player inventory and a PacketBuffer. Each container
 * class therefore needs a constructor of exactly that shape. The types are built lazily by their
 * suppliers, only when the register is filled.
 */
package com.sydavik.steamworks.setup;

import com.sydavik.steamworks.blocks.BeetrootFarmer.BeetrootFarmerContainer;
import com.sydavik.steamworks.blocks.CactusFarmer.CactusFarmerContainer;
import com.sydavik.steamworks.blocks.CarrotFarmer.CarrotFarmerContainer;
import com.sydavik.steamworks.blocks.MelonFarmer.MelonFarmerContainer;
import com.sydavik.steamworks.blocks.PotatoFarmer.PotatoFarmerContainer;
import com.sydavik.steamworks.blocks.PumpkinFarmer.PumpkinFarmerContainer;
import com.sydavik.steamworks.blocks.ShugarcaneFarmer.ShugarcaneFarmerContainer;
import com.sydavik.steamworks.blocks.TreeFarmer.TreeFarmerContainer;
import com.sydavik.steamworks.blocks.WheatFarmer.WheatFarmerContainer;

import net.minecraft.inventory.container.ContainerType;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.fml.RegistryObject;

/**
 * The field names are how other code reaches each type; the string is the registry path within the
 * steamworks namespace.
 */
public class ModContainers {

    // Each client container is built from the extra data that the tile entity's encodeExtraData
    // writes.
    public static final RegistryObject<ContainerType<WheatFarmerContainer>> WHEAT_FARMER = Registration.CONTAINERS.register("wheat_farmer",
            () -> IForgeContainerType.create(WheatFarmerContainer::new));
    /**
     * The constructor handed the buffer must read it in the same order encodeExtraData wrote it.
     * Any change to what that method writes has to be matched by the container's reads, or the
     * client builds its container from misread data.
     */
    public static final RegistryObject<ContainerType<CarrotFarmerContainer>> CARROT_FARMER = Registration.CONTAINERS.register("carrot_farmer",
            () -> IForgeContainerType.create(CarrotFarmerContainer::new));
    public static final RegistryObject<ContainerType<PotatoFarmerContainer>> POTATO_FARMER = Registration.CONTAINERS.register("potato_farmer",
            () -> IForgeContainerType.create(PotatoFarmerContainer::new));
    public static final RegistryObject<ContainerType<BeetrootFarmerContainer>> BEETROOT_FARMER = Registration.CONTAINERS.register("beetroot_farmer",
            () -> IForgeContainerType.create(BeetrootFarmerContainer::new));
    public static final RegistryObject<ContainerType<ShugarcaneFarmerContainer>> SHUGARCANE_FARMER = Registration.CONTAINERS.register("shugarcane_farmer",
            () -> IForgeContainerType.create(ShugarcaneFarmerContainer::new));
    public static final RegistryObject<ContainerType<CactusFarmerContainer>> CACTUS_FARMER = Registration.CONTAINERS.register("cactus_farmer",
            () -> IForgeContainerType.create(CactusFarmerContainer::new));
    public static final RegistryObject<ContainerType<PumpkinFarmerContainer>> PUMPKIN_FARMER = Registration.CONTAINERS.register("pumpkin_farmer",
            () -> IForgeContainerType.create(PumpkinFarmerContainer::new));
    public static final RegistryObject<ContainerType<MelonFarmerContainer>> MELON_FARMER = Registration.CONTAINERS.register("melon_farmer",
            () -> IForgeContainerType.create(MelonFarmerContainer::new));
    /**
     * Like the other eight entries, this one repeats the name used in ModBlocks and
     * ModTileEntityTypes, so a farmer's block, tile entity type and container type share one
     * registry path.
     */
    public static final RegistryObject<ContainerType<TreeFarmerContainer>> TREE_FARMER = Registration.CONTAINERS.register("tree_farmer",
            () -> IForgeContainerType.create(TreeFarmerContainer::new));

    /**
     * Package-private, so only setup classes can call it; loading this class adds the container
     * types to the register.
     */
    static void register() {

    }
}
