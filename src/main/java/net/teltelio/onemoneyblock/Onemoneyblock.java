package net.teltelio.onemoneyblock;

import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/mods.toml file
@Mod(Onemoneyblock.MODID)
public class Onemoneyblock {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "onemoneyblock";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();
    // Create a Deferred Register to hold Blocks which will all be registered under the "onemoneyblock" namespace
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    // Create a Deferred Register to hold Items which will all be registered under the "onemoneyblock" namespace
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    // Create a Deferred Register to hold CreativeModeTabs which will all be registered under the "onemoneyblock" namespace
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);
    // Create a Deferred Register to hold BlockEntityTypes
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    // Create a Deferred Register to hold MenuTypes
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);
    // Create a Deferred Register to hold SoundEvents
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);

    // Register sound events
    public static final RegistryObject<SoundEvent> BUY_MACHINE_SOUND = SOUND_EVENTS.register("buy_machine",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MODID, "buy_machine")));
    /**
     * The registry name and the ResourceLocation path are the same string, so the registered entry
     * and the sound's own location share one id, "onemoneyblock:place_machine". Changing one
     * without the other splits them.
     */
    public static final RegistryObject<SoundEvent> PLACE_MACHINE_SOUND = SOUND_EVENTS.register("place_machine",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MODID, "place_machine")));
    public static final RegistryObject<SoundEvent> OPEN_MACHINE_SOUND = SOUND_EVENTS.register("open_machine",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MODID, "open_machine")));

    // Creates a new Block with the id "onemoneyblock:example_block", combining the namespace and path
    public static final RegistryObject<Block> EXAMPLE_BLOCK = BLOCKS.register("example_block", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)));
    // Creates a new BlockItem with the id "onemoneyblock:example_block", combining the namespace and path
    public static final RegistryObject<Item> EXAMPLE_BLOCK_ITEM = ITEMS.register("example_block", () -> new BlockItem(EXAMPLE_BLOCK.get(), new Item.Properties()));

    // Creates a new Money Block with the id "onemoneyblock:money_block"
    public static final RegistryObject<Block> MONEY_BLOCK = BLOCKS.register("money_block", () -> new MoneyBlock(BlockBehaviour.Properties.m_284310_()
        .m_284180_(MapColor.f_283757_)
        .m_60978_(0.3F)));
    
    // Register the Blocks Shop block
    public static final RegistryObject<Block> BLOCKS_SHOP = BLOCKS.register("blocks_shop", () -> new BlocksShopBlock(BlockBehaviour.Properties.m_284310_()
        .m_284180_(MapColor.f_283947_)
        .m_60913_(-1.0F, 3600000.0F)  // Unbreakable
        .m_222994_()
        .m_60955_()));
    
    // Register the Exchanges block (same properties as Blocks Shop)
    public static final RegistryObject<Block> EXCHANGES = BLOCKS.register("exchanges", () -> new ExchangesBlock(BlockBehaviour.Properties.m_284310_()
        .m_284180_(MapColor.f_283947_)
        .m_60913_(-1.0F, 3600000.0F)  // Unbreakable
        .m_222994_()
        .m_60955_()));
    
    // Register the Ores Shop block (same properties as Blocks Shop)
    public static final RegistryObject<Block> ORES_SHOP = BLOCKS.register("ores_shop", () -> new OresShopBlock(BlockBehaviour.Properties.m_284310_()
        .m_284180_(MapColor.f_283947_)
        .m_60913_(-1.0F, 3600000.0F)  // Unbreakable
        .m_222994_()
        .m_60955_()));
    
    // Register the Mining Tools Shop block
    public static final RegistryObject<Block> MINING_TOOLS_SHOP = BLOCKS.register("mining_tools_shop", () -> new MiningToolsShopBlock(BlockBehaviour.Properties.m_284310_()
        .m_284180_(MapColor.f_283947_)
        .m_60913_(-1.0F, 3600000.0F)  // Unbreakable
        .m_222994_()
        .m_60955_()));
    
    // Register the Animals Shop block
    public static final RegistryObject<Block> ANIMALS_SHOP = BLOCKS.register("animals_shop", () -> new AnimalsShopBlock(BlockBehaviour.Properties.m_284310_()
        .m_284180_(MapColor.f_283947_)
        .m_60913_(-1.0F, 3600000.0F)  // Unbreakable
        .m_222994_()
        .m_60955_()));
    
    // Register the Blocks Shop Top block
    public static final RegistryObject<Block> BLOCKS_SHOP_TOP = BLOCKS.register("blocks_shop_top", () -> new BlocksShopTopBlock(BlockBehaviour.Properties.m_284310_()
        .m_284180_(MapColor.f_283947_)
        .m_60913_(-1.0F, 3600000.0F)  // Unbreakable
        .m_222994_()));
    
    // Register BlockEntity for Blocks Shop
    public static final RegistryObject<BlockEntityType<BlocksShopBlockEntity>> BLOCKS_SHOP_BLOCK_ENTITY = BLOCK_ENTITIES.register("blocks_shop",
        () -> BlockEntityType.Builder.m_155273_(BlocksShopBlockEntity::new, BLOCKS_SHOP.get()).m_58966_(null));
    
    // Register BlockEntity for Exchanges
    public static final RegistryObject<BlockEntityType<ExchangesBlockEntity>> EXCHANGES_BLOCK_ENTITY = BLOCK_ENTITIES.register("exchanges",
        () -> BlockEntityType.Builder.m_155273_(ExchangesBlockEntity::new, EXCHANGES.get()).m_58966_(null));
    
    // Register BlockEntity for Ores Shop
    public static final RegistryObject<BlockEntityType<OresShopBlockEntity>> ORES_SHOP_BLOCK_ENTITY = BLOCK_ENTITIES.register("ores_shop",
        () -> BlockEntityType.Builder.m_155273_(OresShopBlockEntity::new, ORES_SHOP.get()).m_58966_(null));
    // Register BlockEntity for Mining Tools Shop
    public static final RegistryObject<BlockEntityType<MiningToolsShopBlockEntity>> MINING_TOOLS_SHOP_BLOCK_ENTITY = BLOCK_ENTITIES.register("mining_tools_shop",
        () -> BlockEntityType.Builder.m_155273_(MiningToolsShopBlockEntity::new, MINING_TOOLS_SHOP.get()).m_58966_(null));
    // Register BlockEntity for Animals Shop
    public static final RegistryObject<BlockEntityType<AnimalsShopBlockEntity>> ANIMALS_SHOP_BLOCK_ENTITY = BLOCK_ENTITIES.register("animals_shop",
        () -> BlockEntityType.Builder.m_155273_(AnimalsShopBlockEntity::new, ANIMALS_SHOP.get()).m_58966_(null));
    
    // Register Menu Type for Blocks Shop
    public static final RegistryObject<MenuType<BlocksShopMenu>> BLOCKS_SHOP_MENU = MENU_TYPES.register("blocks_shop",
        () -> IForgeMenuType.create(BlocksShopMenu::new));
    
    // Register the Blocks Shop block item with custom tooltip
    public static final RegistryObject<Item> BLOCKS_SHOP_ITEM = ITEMS.register("blocks_shop", () -> new BlockItem(BLOCKS_SHOP.get(), new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            // Super runs first so the author line comes after whatever the base class lists. Every
            // item registered below repeats this same override with the same text and colour.
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });
    
    // Register the Exchanges block item with custom tooltip
    public static final RegistryObject<Item> EXCHANGES_ITEM = ITEMS.register("exchanges", () -> new BlockItem(EXCHANGES.get(), new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });
    
    // Register the Ores Shop block item with custom tooltip
    public static final RegistryObject<Item> ORES_SHOP_ITEM = ITEMS.register("ores_shop", () -> new BlockItem(ORES_SHOP.get(), new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });
    
    // Register the Mining Tools Shop block item with custom tooltip
    public static final RegistryObject<Item> MINING_TOOLS_SHOP_ITEM = ITEMS.register("mining_tools_shop", () -> new BlockItem(MINING_TOOLS_SHOP.get(), new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });
    
    // Register the Animals Shop block item with custom tooltip
    public static final RegistryObject<Item> ANIMALS_SHOP_ITEM = ITEMS.register("animals_shop", () -> new BlockItem(ANIMALS_SHOP.get(), new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });
    
    // Register the Money Block item with custom tooltip
    public static final RegistryObject<Item> MONEY_BLOCK_ITEM = ITEMS.register("money_block", () -> new BlockItem(MONEY_BLOCK.get(), new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });
    
    // Register the One Dollar item with custom tooltip
    public static final RegistryObject<Item> ONE_DOLLAR = ITEMS.register("one_dollar", () -> new Item(new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });

    // Register the 25 Dollars item with custom tooltip
    public static final RegistryObject<Item> TWENTY_FIVE_DOLLARS = ITEMS.register("25_dollars", () -> new Item(new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });

    // Register the 50 Dollars item with custom tooltip
    public static final RegistryObject<Item> FIFTY_DOLLARS = ITEMS.register("50_dollars", () -> new Item(new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });

    // Register the One Hundred Dollars item with custom tooltip
    public static final RegistryObject<Item> ONE_HUNDRED_DOLLARS = ITEMS.register("100_dollars", () -> new Item(new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });

    // Register the Money Digger with custom tooltip
    public static final RegistryObject<Item> MONEY_DIGGER = ITEMS.register("money_digger", () -> new PickaxeItem(Tiers.GOLD, 1, -2.8f, new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });
    
    // Register the Money Digger II with custom tooltip
    public static final RegistryObject<Item> MONEY_DIGGER_II = ITEMS.register("money_digger_2", () -> new PickaxeItem(Tiers.GOLD, 1, -2.8f, new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });
    
    // Register the Money Digger III with custom tooltip
    public static final RegistryObject<Item> MONEY_DIGGER_III = ITEMS.register("money_digger_3", () -> new PickaxeItem(Tiers.GOLD, 1, -2.8f, new Item.Properties()) {
        // Overrides the Tiers.GOLD durability for this tool only. Money Digger and Money Digger II
        // keep the tier value, while this one wears out after 50 points of damage.
        @Override
        public int getMaxDamage(ItemStack stack) {
            return 50;
        }
        
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });
    
    // Register the Money Digger IV with custom tooltip
    public static final RegistryObject<Item> MONEY_DIGGER_IV = ITEMS.register("money_digger_4", () -> new PickaxeItem(Tiers.GOLD, 1, -2.8f, new Item.Properties()) {
        // Same 50-point cap as Money Digger III.
        @Override
        public int getMaxDamage(ItemStack stack) {
            return 50;
        }
        
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });
    
    // Register the Money Digger VI with custom tooltip (Tier 5 - Infinite Durability)
    public static final RegistryObject<Item> MONEY_DIGGER_VI = ITEMS.register("money_digger_5", () -> new PickaxeItem(Tiers.GOLD, 1, -2.8f, new Item.Properties()) {
        // Paired with isDamageable returning false below, so this tool takes no wear. The field is
        // named VI while its registry id is "money_digger_5". Saved items refer to the id string,
        // not the field name, so changing the id orphans existing stacks.
        @Override
        public int getMaxDamage(ItemStack stack) {
            return Integer.MAX_VALUE; // Virtually infinite durability
        }
        
        @Override
        public boolean isDamageable(ItemStack stack) {
            return false; // Cannot be damaged
        }
        
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });

    // Register the Money Portal with custom tooltip
    public static final RegistryObject<Item> MONEY_PORTAL = ITEMS.register("money_portal", () -> new Item(new Item.Properties()) {
        // Toggles per stack. With no saved spot, one use records the player's position and
        // dimension and moves them to 100000, 0, 100000. The next use moves them back and clears
        // the record, so the use after that saves again.
        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            ItemStack stack = player.m_21120_(hand);
            
            // Tag writes and teleports happen only when level.f_46443_ is false. Otherwise the
            // method just returns the stack.
            if (!level.f_46443_) {
                // The record lives on this stack's tag, so each portal stack remembers its own
                // spot. The spot moves with the stack if it is dropped or handed to another
                // player.
                CompoundTag tag = stack.m_41784_();
                
                // Check if player has a saved location
                if (tag.m_128441_("saved_x") && tag.m_128441_("saved_y") && tag.m_128441_("saved_z") && tag.m_128441_("saved_dimension")) {
                    // Player has saved location, teleport them back
                    double savedX = tag.m_128459_("saved_x");
                    // Coordinates are written and read back as doubles, so the return lands on the
                    // exact recorded position, not a block corner.
                    double savedY = tag.m_128459_("saved_y");
                    double savedZ = tag.m_128459_("saved_z");
                    String savedDimension = tag.m_128461_("saved_dimension");
                    
                    // Check if we're in the correct dimension
                    String currentDimension = level.m_46472_().m_135782_().toString();
                    // Both strings come from the same call chain on the level, so they match only
                    // when the portal is used in the dimension where the spot was saved. If they
                    // differ the player stays put and the record is kept.
                    if (savedDimension.equals(currentDimension)) {
                        // Same dimension, teleport directly
                        player.m_6021_(savedX, savedY, savedZ);
                        
                        // Remove the saved location
                        tag.m_128473_("saved_x");
                        tag.m_128473_("saved_y");
                        tag.m_128473_("saved_z");
                        tag.m_128473_("saved_dimension");
                        tag.m_128473_("has_saved_location");
                    }
                    
                } else {
                    // No saved location, save current location and teleport to 100000, 0, 100000
                    tag.m_128347_("saved_x", player.m_20185_());
                    tag.m_128347_("saved_y", player.m_20186_());
                    tag.m_128347_("saved_z", player.m_20189_());
                    // Must be built the same way as currentDimension above, or the comparison on
                    // the return trip never matches.
                    tag.m_128359_("saved_dimension", level.m_46472_().m_135782_().toString());
                    tag.m_128379_("has_saved_location", true);
                    
                    // Teleport to fixed coordinates
                    player.m_6021_(100000.0, 0.0, 100000.0);
                }
            }
            
            // The held stack is returned in every branch and its count is never changed, so the
            // portal is not used up.
            return InteractionResultHolder.m_19090_(stack);
        }
        
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
            tooltipComponents.add(Component.m_237113_("By Sample Author").m_130940_(ChatFormatting.AQUA));
        }
    });
    
    // Creates a new food item with the id "onemoneyblock:example_item", nutrition 1 and saturation 2
    public static final RegistryObject<Item> EXAMPLE_ITEM = ITEMS.register("example_item", () -> new Item(new Item.Properties()
        .m_41489_(new FoodProperties.Builder()
            .m_38765_()
            .m_38760_(1)
            .m_38758_(2f)
            .m_38767_())));

    // Creates a creative tab with the id "onemoneyblock:one_money_block_tab" holding the mod's items
    public static final RegistryObject<CreativeModeTab> ONE_MONEY_BLOCK_TAB = CREATIVE_MODE_TABS.register("one_money_block_tab", () -> CreativeModeTab.builder()
        .m_257941_(Component.m_237115_("itemGroup.onemoneyblock.one_money_block_tab"))
        .withTabsBefore(CreativeModeTabs.f_256797_)
        .m_257737_(() -> MONEY_BLOCK_ITEM.get().m_7968_())
        .m_257501_((parameters, output) -> {
            // Calls run in display order. This is the only place mod items reach any tab, because
            // addCreative adds nothing. EXAMPLE_BLOCK_ITEM and EXAMPLE_ITEM are not listed, so
            // they appear in no creative tab. A new item must be added here to be listed.
            output.m_246326_(MONEY_BLOCK_ITEM.get());
            output.m_246326_(ONE_DOLLAR.get());
            output.m_246326_(TWENTY_FIVE_DOLLARS.get());
            output.m_246326_(FIFTY_DOLLARS.get());
            output.m_246326_(ONE_HUNDRED_DOLLARS.get());
            output.m_246326_(MONEY_PORTAL.get());
            output.m_246326_(MONEY_DIGGER.get());
            output.m_246326_(MONEY_DIGGER_II.get());
            output.m_246326_(MONEY_DIGGER_III.get());
            output.m_246326_(MONEY_DIGGER_IV.get());
            output.m_246326_(MONEY_DIGGER_VI.get());
            output.m_246326_(BLOCKS_SHOP_ITEM.get());
            output.m_246326_(EXCHANGES_ITEM.get());
            output.m_246326_(ORES_SHOP_ITEM.get());
            output.m_246326_(MINING_TOOLS_SHOP_ITEM.get());
            output.m_246326_(ANIMALS_SHOP_ITEM.get());
        }).m_257652_());

    /**
     * Each DeferredRegister must be attached to the mod event bus below. Entries of a register
     * left out are never registered, and their RegistryObject.get() fails at first use.
     */
    public Onemoneyblock() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);

        // Register the Deferred Register to the mod event bus so blocks get registered
        BLOCKS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so items get registered
        ITEMS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so tabs get registered
        CREATIVE_MODE_TABS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so block entities get registered
        BLOCK_ENTITIES.register(modEventBus);
        // Register the Deferred Register to the mod event bus so menu types get registered
        MENU_TYPES.register(modEventBus);
        // Register the Deferred Register to the mod event bus so sound events get registered
        SOUND_EVENTS.register(modEventBus);

        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);

        // Register the item to a creative tab
        modEventBus.addListener(this::addCreative);

        // Register our mod's ForgeConfigSpec so that Forge can create and load the config file for us
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Some common setup code
        LOGGER.info("HELLO FROM COMMON SETUP");

        if (Config.logDirtBlock)
            LOGGER.info("DIRT BLOCK >> {}", ForgeRegistries.BLOCKS.getKey(Blocks.f_50493_));

        // Plain string concatenation, not a {} placeholder, so the introduction text and the
        // number are joined with no separator.
        LOGGER.info(Config.magicNumberIntroduction + Config.magicNumber);

        // Logs one line per configured entry and nothing when the list is empty.
        Config.items.forEach((item) -> LOGGER.info("ITEM >> {}", item.toString()));
    }

    // Nothing is added to vanilla creative tabs
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Mod items are listed only in the One Money Block tab
    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Do something when the server starts
        LOGGER.info("HELLO from server starting");
    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * Runs only on the client, because the enclosing subscriber class is limited by value =
         * Dist.CLIENT.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Some client setup code
            LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
            
            // Ensure world exists when client starts
            event.enqueueWork(() -> {
                // Work passed to enqueueWork runs later on the main thread instead of the parallel
                // setup thread. The screen and render-layer registrations below rely on that.
                LOGGER.info("Checking for One Money Block world in client setup...");
                WorldCreationHandler.ensureWorldExists();
                
                // Register menu screens
                MenuScreens.m_96206_(BLOCKS_SHOP_MENU.get(), BlocksShopScreen::new);
                
                // Block rendering configuration
                ItemBlockRenderTypes.setRenderLayer(
                    BLOCKS_SHOP.get(), 
                    RenderType.m_110463_()
                );
                // Every shop block gets the same render type as the Blocks Shop, and a new shop
                // block needs its own call here. MONEY_BLOCK below uses a different type, and
                // BLOCKS_SHOP_TOP is given none.
                ItemBlockRenderTypes.setRenderLayer(
                    EXCHANGES.get(), 
                    RenderType.m_110463_()
                );
                ItemBlockRenderTypes.setRenderLayer(
                    ORES_SHOP.get(), 
                    RenderType.m_110463_()
                );
                ItemBlockRenderTypes.setRenderLayer(
                    MINING_TOOLS_SHOP.get(), 
                    RenderType.m_110463_()
                );
                ItemBlockRenderTypes.setRenderLayer(
                    ANIMALS_SHOP.get(), 
                    RenderType.m_110463_()
                );
                ItemBlockRenderTypes.setRenderLayer(
                    MONEY_BLOCK.get(), 
                    RenderType.m_110451_()
                );
            });
        }
    }
}
