/*
 * Loads game content in small steps, so each call does a bounded amount of work while the loading
 * screen keeps rendering. loadAll walks allLoadStep from 0 to 4: map data, triggers, UI and layer
 * setup, then sprites through loadSpritesResource. That method has its own spritesloadStep; it
 * reads the level's sprite file in three chunks and then realizes animations, after which loadAll
 * hands the finished containers to main.staM. loadMenu, loadDemoScreen and loadMiddleMenu share
 * the loadmenu counter and the static imageMenu cache in the same call-until-true way. reSetLoad
 * must run between load cycles to rewind the counters and clear the GameCommon statics these
 * methods fill.
 */
import java.io.IOException;

public class Load {

	/**
	 * Loads map resources for initMapResource; its loadstep drives the first half of the progress
	 * shown by render.
	 */
	MapResourceLoader loadmap;
	/**
	 * Sub-step of loadSpritesResource, from 0 to 14; it is advanced only there and rewound by
	 * reSetLoad.
	 */
	public int spritesloadStep;
	/**
	 * Current step of loadAll, from 0 to 4; it stays at 4 after a finished load until reSetLoad
	 * sets it back to 0.
	 */
	public int allLoadStep;
	private Main main;

	/**
	 * Both counters start at 0, so the first loadAll call begins at the map step; the
	 * MapResourceLoader is given the same Main.
	 */
	public Load(Main am) {
		spritesloadStep = 0;
		main = am;
		loadmap = new MapResourceLoader(main);
		allLoadStep = 0;
	}

	/**
	 * Level to load. Its value is copied into the instance field level when a Load is constructed,
	 * so a later change reaches only Load objects created afterwards.
	 */
	public static byte level11;

	/**
	 * Creates each logo and the localized title image only when its GameCommon slot is null, so
	 * repeated calls keep the existing images; the title path is built from the current
	 * Main.langIndex.
	 */
	public static void createLogoandTitle() {
		if (GameCommon.logo0 == null) {
			GameCommon.logo0 = Platform.createImage(0,
					"/logo0.png");
		}
		if (GameCommon.logo1 == null) {
			GameCommon.logo1 = Platform.createImage(0,
					"/logo1.png");
		}
		if (GameCommon.AliceTitle == null) {
			GameCommon.AliceTitle = Platform.createImage(0,
					"/Alicetitle__" + Main.langCodes[Main.langIndex]);
		}
	}

	/**
	 * Clears the two logo images only when both are set; if either is null, neither is touched. No
	 * sound is stopped here.
	 */
	public void releaseLogoandSound() {
		if (GameCommon.logo0 != null && GameCommon.logo1 != null) {
			GameCommon.logo0 = null;
			GameCommon.logo1 = null;
		}
	}

	/**
	 * Returns what loadmap reports for this index against the current mapContainer. loadAll keeps
	 * calling it at step 0 until it returns true, so mapContainer must already exist.
	 */
	public boolean initMapResource(int mapLoadIndex) {
		if (loadmap.loadresource(mapContainer, mapLoadIndex)) {
			return true;
		}
		return false;
	}

	/**
	 * Builds the shared AnimationMgr once per container, then rebuilds stateAniList from /sl.bin.
	 * The file holds a header tag and a row count, then for each row a length followed by that
	 * many shorts. Any read error or a wrong tag returns false and leaves stateAniList null or
	 * only partly filled; loadSpritesResource does not check the result. The resource is closed
	 * only on success.
	 */
	public boolean initSpritesManager(Container con) {
		//init AnimationMgr
		if (con.ani_mgr == null) {
			con.ani_mgr = new AnimationMgr("a");
			con.ani_mgr.init();
		}
		//init stateandaniID[][]
		con.stateAniList = null;
		PlatformResource rs =null;
		try {
			rs = Platform.getResource("/sl.bin");
			// header tag of the sprites list file
			if (rs.readInt() != 0x5350414E)
				throw new IOException("Invalid sprites list");
			// For example, a count of 2, then 3 with shorts a b c, then 1 with short d, yields
			// {{a,b,c},{d}}.
			con.stateAniList = new short[rs.readInt()][];
			for (int i = 0; i < con.stateAniList.length; i++) {
				con.stateAniList[i] = new short[rs.readInt()];
				for (int j = 0; j < con.stateAniList[i].length; j++) {
					con.stateAniList[i][j] = rs.readShort();
				}
			}
		} catch (Exception e) {
			return false;
		}
		rs.close();
		return true;
	}

	/**
	 * Level number captured when this Load is built; loadAll may overwrite it from
	 * GameCommon.GAMELEVEL when a level was picked from the menu.
	 */
	byte level = level11;

	/**
	 * Builds one sprite from a record of the level sprite file and adds it to the AliceLayer named
	 * layname; type selects the class. The generic ints keyset, type2, i2 and i3 are passed to
	 * different setters depending on the class. Types with no case create nothing; the caller has
	 * already read every field, so the file position stays aligned with the next record.
	 */
	public void createSprites(Container con, int id, String name, byte type,
			short stateandanid, int worldx, int worldy, boolean world,
			boolean visible, String layname, int keyset, int type2, int i2,
			int i3, int i4, int extracreattype, int doorID,
			int lastViewPortX, int lastViewPortY,int SCREENWIDTH,int SCREENHEIGHT) {
		switch (type) {
		// Negative types create script sprites that take only the container and the name; position
		// and flags are not passed.
		case -7:
			GameOpenScript openscript=new GameOpenScript(con,name);
			((AliceLayer) (con.getLayerByName(layname))).addSprites(openscript);
			openscript=null;
			break;
		case -6:
			GameEndScript endscript = new GameEndScript(con,name);
			((AliceLayer) (con.getLayerByName(layname))).addSprites(endscript);
			endscript=null;
			break;
		// The player sprite. It takes key control and is registered with the Objectfront trigger
		// manager when one exists. Every exception in this branch is swallowed, so a failure can
		// leave the sprite partly set up or not added, with nothing reported.
		case 0: {
			try {
				Alice alice = new Alice(con, name, stateandanid, worldx,
						worldy, visible);
				alice.registerKeyControl(true);
				alice.getControl();
				Sprites[] s = new Sprites[1];
				s[0] = alice;
				if (con.getLayerByName(GameCommon.objectfrontlayer)
						.getTriggerManager() != null) {
					con.getLayerByName(GameCommon.objectfrontlayer)
							.getTriggerManager().regSprite(s);
				}
				// Layer activity depends on Alice's starting world and the level. For levels other
				// than 0, the mirror world turns on the back and back-foreground tile layers, and
				// the normal world turns on the front and foreground layers. Level 0 turns off all
				// four tile layers plus the near and middle view layers.
				if (world) {
					if (level != 0) {
						con.getLayerByName(GameCommon.tilebacklayer).active = true;
						con.getLayerByName(GameCommon.tilefrontlayer).active = false;
						con.getLayerByName(GameCommon.tileforegroundlayer).active = false;
						con.getLayerByName(GameCommon.tilebackforegroundlayer).active = true;
					} else {
						con.getLayerByName(GameCommon.tilebacklayer).active = false;
						con.getLayerByName(GameCommon.tilefrontlayer).active = false;
						con.getLayerByName(GameCommon.tileforegroundlayer).active = false;
						con.getLayerByName(GameCommon.tilebackforegroundlayer).active = false;
						con.getLayerByName(GameCommon.nearviewlayer).active = false;
						con.getLayerByName(GameCommon.middleviewlayer).active = false;
					}
				} else {
					if (level != 0) {
						con.getLayerByName(GameCommon.tilebacklayer).active = false;
						con.getLayerByName(GameCommon.tilefrontlayer).active = true;
						con.getLayerByName(GameCommon.tileforegroundlayer).active = true;
						con.getLayerByName(GameCommon.tilebackforegroundlayer).active = false;
					} else {
						con.getLayerByName(GameCommon.tilebacklayer).active = false;
						con.getLayerByName(GameCommon.tilefrontlayer).active = false;
						con.getLayerByName(GameCommon.tileforegroundlayer).active = false;
						con.getLayerByName(GameCommon.tilebackforegroundlayer).active = false;
						con.getLayerByName(GameCommon.nearviewlayer).active = false;
						con.getLayerByName(GameCommon.middleviewlayer).active = false;
					}
				}
				alice.setMirrorWorld(world);
				((AliceLayer) con.getLayerByName(layname))
						.addSprites(alice);
				((AliceLayer) alice.getLayer()).focusSprites = alice;
				// When keyset is 0, every map's centre point is placed relative to Alice. For
				// example, worldX 1000 on a 240-pixel display gives 1000 + (120 -
				// SCREENVIEWWIDTH_1); the Y offset is subtracted instead of added. isfirstAdjust
				// is cleared on each map before its centre is set.
				if (keyset == 0) {
					Map.keydirection = 3;
					for (int i = 0; i < con.maps.length; i++) {
						con.maps[i].isfirstAdjust = false;
						con.maps[i].setmapCPX(alice.getWorldX()
								+ ((Platform.getDisplayWidth() >> 1) - GameCommon.SCREENVIEWWIDTH_1));
						con.maps[i].setmapCPY(alice.getWorldY()
								- ((Platform.getDisplayHeight() >> 1) - GameCommon.SCREENVIEWHEIGHT_1));
					}

				}
			} catch (Exception e) {
			}
		}
			break;
		case 1:
		case 2: {
			// spritesType is an instance field, so each branch sets it right before the
			// constructor call; here the type code passes through unchanged.
			switch (type) {
			case 1:
				spritesType = 1;
				break;
			case 2:
				spritesType = 2;
				break;
			default:
				break;
			}
			Sprites sprite = new Mirror(con, name, spritesType, stateandanid,
					worldx, worldy, visible);
			sprite.setVisible(visible);
			((AliceLayer) con.getLayerByName(layname)).addSprites(sprite);
		}
			break;
		case 3: {

			Lianaplane sprite = new Lianaplane(con, name, stateandanid, worldx,
					worldy, visible, keyset, type2);
			sprite.setVisible(visible);
			sprite.registerKeyControl(true);
			sprite.setMirrorWorld(world);
			((AliceLayer) con.getLayerByName(layname)).addSprites(sprite);
		}
			break;
		case 4: {
			// The extra X position comes from keyset in map units, scaled by the first map's
			// anchor like the record coordinates; for example, keyset 5 with anchor 8 gives 40. It
			// reads the mapContainer field, not con.
			int babyworldx = keyset * mapContainer.maps[0].mapanchor;
			Aquaticflower aquaticflower = new Aquaticflower(con, name, stateandanid,
					worldx, worldy, visible, babyworldx);
			aquaticflower.setVisible(visible);
			aquaticflower.setMirrorWorld(world);
			aquaticflower.registerKeyControl(true);
			((AliceLayer) con.getLayerByName(layname)).addSprites(aquaticflower);
		}
			break;
		case 5: {

			Bosk bosk = new Bosk(con, name, stateandanid, worldx, worldy,
					visible, keyset);
			bosk.setMirrorWorld(world);
			bosk.setVisible(visible);
			bosk.registerKeyControl(true);
			((AliceLayer) con.getLayerByName(layname)).addSprites(bosk);
		}
			break;
		case 6: {

			WindFlower windFlower = new WindFlower(con, name, stateandanid, worldx,
					worldy, visible);
			windFlower.setVisible(visible);
			windFlower.setMirrorWorld(world);
			windFlower.registerKeyControl(true);
			// keyset 0 arms the left wait flags and 1 the right ones; any other value arms
			// neither.
			switch (keyset) {
			case 0:
				windFlower.leftWait = true;
				windFlower.releftWait = true;
				break;
			case 1:
				windFlower.rightWait = true;
				windFlower.rerightWait = true;
				break;

			default:
				break;
			}
			((AliceLayer) con.getLayerByName(layname))
					.addSprites(windFlower);
		}
			break;
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 19:
		case 20:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 60:
		case 61:
		case 62:
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
		case 77:
		case 78:
		case 79:
		case 80:
		case 81:
		case 82:
		case 97:
		case 98:
		case 99:
		case 100: {
			// Codes 7 to 36 are used unchanged; from 55 upward each code is lowered by 4, so 55
			// becomes 51 and 100 becomes 96.
			switch (type) {
			case 7:
				spritesType = 7;
				break;
			case 8:
				spritesType = 8;
				break;
			case 9:
				spritesType = 9;
				break;
			case 10:
				spritesType = 10;
				break;
			case 11:
				spritesType = 11;
				break;
			case 19:
				spritesType = 19;
				break;
			case 20:
				spritesType = 20;
				break;
			case 25:
				spritesType = 25;
				break;
			case 26:
				spritesType = 26;
				break;
			case 27:
				spritesType = 27;
				break;
			case 28:
				spritesType = 28;
				break;
			case 29:
				spritesType = 29;
				break;
			case 30:
				spritesType = 30;
				break;
			case 31:
				spritesType = 31;
				break;
			case 32:
				spritesType = 32;
				break;
			case 33:
				spritesType = 33;
				break;
			case 34:
				spritesType = 34;
				break;
			case 35:
				spritesType = 35;
				break;
			case 36:
				spritesType = 36;
				break;
			case 55:
				spritesType = 51;
				break;
			case 56:
				spritesType = 52;
				break;
			case 57:
				spritesType = 53;
				break;
			case 58:
				spritesType = 54;
				break;
			case 59:
				spritesType = 55;
				break;
			case 60:
				spritesType = 56;
				break;
			case 61:
				spritesType = 57;
				break;
			case 62:
				spritesType = 58;
				break;
			case 63:
				spritesType = 59;
				break;
			case 64:
				spritesType = 60;
				break;
			case 65:
				spritesType = 61;
				break;
			case 66:
				spritesType = 62;
				break;
			case 67:
				spritesType = 63;
				break;
			case 68:
				spritesType = 64;
				break;
			case 69:
				spritesType = 65;
				break;
			case 70:
				spritesType = 66;
				break;
			case 71:
				spritesType = 67;
				break;
			case 72:
				spritesType = 68;
				break;
			case 73:
				spritesType = 69;
				break;
			case 74:
				spritesType = 70;
				break;
			case 75:
				spritesType = 71;
				break;
			case 77:
				spritesType = 73;
				break;
			case 78:
				spritesType = 74;
				break;
			case 79:
				spritesType = 75;
				break;
			case 80:
				spritesType = 76;
				break;
			case 81:
				spritesType = 77;
				break;
			case 82:
				spritesType = 78;
				break;
			case 97:
				spritesType = 93;
				break;
			case 98:
				spritesType = 94;
				break;
			case 99:
				spritesType = 95;
				break;
			case 100:
				spritesType = 96;
				break;
			default:
				break;
			}
			// Decoration receives keyset but not the visible flag, which is applied afterwards
			// through setVisible.
			Sprites sprite = new Decoration(con, name, spritesType,
					stateandanid, worldx, worldy, keyset);
			sprite.setVisible(visible);
			((AliceLayer) con.getLayerByName(layname)).addSprites(sprite);
		}
			break;
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 37:
		case 54:
		case 89:
		case 90:
		case 91:
		case 92:
		case 93:
		case 96:
		case 101:
		case 102:
		case 103:
		case 104:
		case 105:
		case 107:
		case 108: {
			// Codes 12 to 37 pass through. Most higher codes drop by 4 (54 to 50, 89 to 85, 96 to
			// 92, 104 to 100), but 101 to 103 map in reverse order to 99, 98 and 97, and 107 and
			// 108 map to 104 and 103.
			switch (type) {
			case 12:
				spritesType = 12;
				break;
			case 13:
				spritesType = 13;
				break;
			case 14:
				spritesType = 14;
				break;
			case 15:
				spritesType = 15;
				break;
			case 16:
				spritesType = 16;
				break;
			case 17:
				spritesType = 17;
				break;
			case 37:
				spritesType = 37;
				break;
			case 54:
				spritesType = 50;
				break;
			case 89:
				spritesType = 85;
				break;
			case 90:
				spritesType = 86;
				break;
			case 91:
				spritesType = 87;
				break;
			case 92:
				spritesType = 88;
				break;
			case 93:
				spritesType = 89;
				break;
			case 96:
				spritesType = 92;
				break;
			case 101:
				spritesType = 99;
				break;
			case 102:
				spritesType = 98;
				break;
			case 103:
				spritesType = 97;
				break;
			case 104:
				spritesType = 100;
				break;
			case 105:
				spritesType = 101;
				break;
			case 107:
				spritesType = 104;
				break;
			case 108:
				spritesType = 103;
				break;

			default:
				break;
			}
			GateHolekeyMP sprite = new GateHolekeyMP(con, name, spritesType,
					stateandanid, worldx, worldy, visible, keyset);
			sprite.setVisible(visible);
			sprite.setMirrorWorld(world);
			((AliceLayer) (con.getLayerByName(layname)))
					.addSprites(sprite);
		}
			break;
		case 21: {
			Guarder g = new Guarder(con, name, stateandanid, worldx, worldy,
					visible, keyset, type2);
			g.setVisible(visible);
			g.registerKeyControl(true);
			g.setMirrorWorld(world);
			((AliceLayer) (con.getLayerByName(layname))).addSprites(g);
		}
			break;
		case 22:
		case 23:
		case 24: {
			switch (type) {
			case 22:
				spritesType = 22;
				break;
			case 23:
				spritesType = 23;
				break;
			case 24:
				spritesType = 24;
				break;
			default:
				break;
			}
			MoveObject moveObject = new MoveObject(con, name, spritesType, stateandanid,
					worldx, worldy, visible, extracreattype, doorID);
			moveObject.setVisible(visible);
			moveObject.setMirrorWorld(world);
			// keyset, type2, i2 and i3 are passed to setUpDownLeftRightLength in that order.
			moveObject.setUpDownLeftRightLength(keyset, type2, i2, i3);
			moveObject.registerKeyControl(true);
			((AliceLayer) (con.getLayerByName(layname)))
					.addSprites(moveObject);
		}
			break;
		case 39:
		case 84: {
			// 39 keeps its code and 84 becomes 80.
			switch (type) {
			case 39:
				spritesType = 39;
				break;
			case 84:
				spritesType = 80;
				break;

			default:
				break;
			}
			MirrorObject mor = new MirrorObject(con, spritesType, name, stateandanid,
					worldx, worldy, visible, keyset, type2);
			mor.setVisible(visible);
			mor.setMirrorWorld(world);
			mor.registerKeyControl(true);
			((AliceLayer) (con.getLayerByName(layname)))
					.addSprites(mor);
		}
			break;
		case 40: {

			Lever lever = new Lever(con, name, stateandanid, worldx, worldy,
					visible, keyset);
			lever.setVisible(visible);
			lever.setMirrorWorld(world);
			lever.registerKeyControl(true);
			((AliceLayer) (con.getLayerByName(layname)))
					.addSprites(lever);
		}
			break;

		case 41: {
			switch (type) {
			case 41:
				spritesType = 41;
				break;
			default:
				break;
			}
			Rock rock = new Rock(con, spritesType, name, stateandanid, worldx,
					worldy, visible, keyset);
			rock.setVisible(visible);
			rock.setMirrorWorld(world);
			((AliceLayer) (con.getLayerByName(layname))).addSprites(rock);
		}
			break;
		case 46: {
			Bramble bramble = new Bramble(con, name, stateandanid, worldx,
					worldy, visible, keyset);
			bramble.setVisible(visible);
			bramble.setMirrorWorld(world);
			((AliceLayer) (con.getLayerByName(layname)))
					.addSprites(bramble);
		}
			break;
		case 48: {

			// Button is always built with true in the visible position, whatever the record says;
			// keyset registers its group and type2 its group use ids.
			Button b2 = new Button(con, name, stateandanid, worldx, worldy,
					true);
			b2.regGroup(keyset);
			b2.regGroupUseIds(type2);
			b2.setMirrorWorld(world);
			((AliceLayer) (con.getLayerByName(layname))).addSprites(b2);
		}
			break;
		case 49:
		case 94: {
			// 49 becomes 45 and 94 becomes 90.
			switch (type) {
			case 49:
				spritesType = 45;
				break;
			case 94:
				spritesType = 90;
				break;
			default:
				break;
			}
			Stelae stelae = new Stelae(con, spritesType, name, stateandanid,
					worldx, worldy, visible);
			stelae.setVisible(visible);
			stelae.setMirrorWorld(world);
			stelae.registerKeyControl(true);
			((AliceLayer) (con.getLayerByName(layname)))
					.addSprites(stelae);
		}
			break;
		case 50: {
			// Balance is always built with true in the visible position and is never given
			// setVisible.
			Balance balance = new Balance(con, name, stateandanid, worldx,
					worldy, true, keyset, type2);
			balance.setMirrorWorld(world);
			((AliceLayer) con.getLayerByName(layname))
					.addSprites(balance);
		}
			break;
		case 51:

		{
			Thunder ht = new Thunder(con, name, stateandanid,
					worldx, worldy, visible);
			ht.setVisible(visible);
			ht.setMirrorWorld(world);
			((AliceLayer) con.getLayerByName(layname)).addSprites(ht);
		}
			break;
		case 53: {

			Candles candles = new Candles(con, name, stateandanid, worldx,
					worldy, visible, keyset);
			candles.setVisible(visible);
			candles.registerKeyControl(true);
			((AliceLayer) (con.getLayerByName(layname)))
					.addSprites(candles);
		}
			break;
		case 76: {
			
			Cask cask = new Cask(con, name, stateandanid, worldx,
					worldy, visible);
			cask.setVisible(visible);
			cask.setMirrorWorld(world);
			cask.registerKeyControl(true);
			((AliceLayer) (con.getLayerByName(layname))).addSprites(cask);
		}
			break;
		case 85: {
			Spike spike = new Spike(con, name, stateandanid, worldx, worldy,
					visible);
			spike.setVisible(visible);
			spike.setMirrorWorld(world);
			spike.registerKeyControl(true);
			((AliceLayer) (con.getLayerByName(layname))).addSprites(spike);
		}
			break;
		case 88: {
			Sprites sprite = new Queen(con, name, stateandanid, worldx,worldy, visible);
			sprite.setVisible(visible);
			((AliceLayer) con.getLayerByName(layname)).addSprites(sprite);
		}

			break;
		default:
			break;
		}
		// Runs after every created sprite, so loading a sprite file makes one collection request
		// per record.
		System.gc();
	}

	/**
	 * Trigger table read by loadTrigger and handed to the Objectfront trigger manager in loadAll
	 * step 2, which then clears these arrays.
	 */
	private int triggerCount;

	private int[][] trigger;

	private int[] triggerIds;

	private String[] triggerSends;

	/**
	 * Indices outside 1 to 10 return true without reading anything, so the previous table, or
	 * null, is kept. Otherwise /trigger<index>.lua is read as binary: a count, then for each
	 * trigger four ints, an id and a UTF string. Errors print a stack trace and return false;
	 * loadAll advances regardless.
	 */
	public boolean loadTrigger(int triggerIndex) {
		try {
			if (triggerIndex > 10 || triggerIndex < 1) {
				return true;
			}
			PlatformResource rs = Platform.getResource("/trigger" + triggerIndex
					+ ".lua");
			triggerCount = rs.readInt();
			trigger = new int[triggerCount][4];
			triggerIds = new int[triggerCount];
			triggerSends = new String[triggerCount];
			for (int i = 0; i < triggerCount; i++) {
				// The first two values are multiplied by 4, so 25 becomes 100. The next two are
				// multiplied and then divided by 4, which gives back the read value when the
				// product fits in an int.
				trigger[i][0] = rs.readInt() * 4;
				trigger[i][1] = rs.readInt() * 4;
				trigger[i][2] = rs.readInt() * 4 / 4;
				trigger[i][3] = rs.readInt() * 4 / 4;
				triggerIds[i] = rs.readInt();
				triggerSends[i]=rs.readUTF();	
			}
			rs.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Created by the first loadAll call of a cycle and handed to main.staM at step 4; a null value
	 * is what tells loadAll to set up a new level.
	 */
	MapContainer mapContainer;

	UiContainer uiContainer;
	DialogContainer dialogContainer;
	/**
	 * Layer names in creation order. loadAll uses the array index as the layer index and gives
	 * indices 4, 5, 7 and 8 a different mode argument.
	 */
	String[] namelayer = {"zhongjing", "jinjing", "Objectfront", "Alice",
			"Tileback", "Tilefront", "qianjing", "Tilebackqianjing",
			"Tileqianjin" };

	/**
	 * Scratch value set by each createSprites branch right before a constructor reads it.
	 */
	int spritesType;

	/**
	 * Open sprite file, kept across steps 0 to 3 of loadSpritesResource and closed at the end of
	 * step 3.
	 */
	PlatformResource spritesFile = null;

	/**
	 * Record count read from the start of the sprite file; stepAll is a third of it, rounded down.
	 */
	int spLength;

	int stepAll = 0;

	/**
	 * Each call performs one step and returns false until step 14, when it returns true. Steps 1
	 * to 3 each create about a third of the records, and the last step takes the remainder, so 10
	 * records are split 3, 3 and 4. Steps 4 to 13 make ten realizeAnimations calls, matching the
	 * count given to setRealizeCnt.
	 */
	public boolean loadSpritesResource(Container con, int lastViewPortX,
			int lastViewPortY, int SCREENWIDTH,int SCREENHEIGHT,String[][] spriteData) {

		switch (spritesloadStep) {
		case 0:
			initSpritesManager(con);
			// The file name uses the level field, so loadAll must settle level before this step
			// runs.
			spritesFile = Platform.getResource("/" + "alice_map_" + level + ".bin");
			spLength = spritesFile.readInt();
			stepAll = spLength / 3;
			spritesloadStep++;
			System.gc();
			break;
		case 1:
			for (int i = 0; i < stepAll; i++) {
				// Java evaluates arguments left to right, so the reads follow the record layout:
				// id, name, type, stateandanid, X and Y in map units scaled by the first map's
				// anchor, the world and visible flags, the layer name, then seven ints. Reordering
				// these arguments would misread the file.
				createSprites(con, spritesFile.readInt(), spritesFile.readUTF(),
						spritesFile.readByte(), spritesFile.readShort(),
						spritesFile.readInt() * mapContainer.maps[0].mapanchor,
						spritesFile.readInt() * mapContainer.maps[0].mapanchor,
						spritesFile.readBoolean(), spritesFile.readBoolean(),
						spritesFile.readUTF(), spritesFile.readInt(),
						spritesFile.readInt(), spritesFile.readInt(),
						spritesFile.readInt(), spritesFile.readInt(),
						spritesFile.readInt(), spritesFile.readInt(), lastViewPortX,
						lastViewPortY,SCREENWIDTH,SCREENHEIGHT);
			}
			spritesloadStep++;
			System.gc();
			break;
		case 2:
			for (int i = stepAll; i < 2 * stepAll; i++) {
				createSprites(con, spritesFile.readInt(), spritesFile.readUTF(),
						spritesFile.readByte(), spritesFile.readShort(),
						spritesFile.readInt() * mapContainer.maps[0].mapanchor,
						spritesFile.readInt() * mapContainer.maps[0].mapanchor,
						spritesFile.readBoolean(), spritesFile.readBoolean(),
						spritesFile.readUTF(), spritesFile.readInt(),
						spritesFile.readInt(), spritesFile.readInt(),
						spritesFile.readInt(), spritesFile.readInt(),
						spritesFile.readInt(), spritesFile.readInt(), lastViewPortX,
						lastViewPortY,SCREENWIDTH,SCREENHEIGHT);
			}
			spritesloadStep++;
			System.gc();
			break;
		case 3:
			for (int i = 2 * stepAll; i < spLength; i++) {
				createSprites(con, spritesFile.readInt(), spritesFile.readUTF(),
						spritesFile.readByte(), spritesFile.readShort(),
						spritesFile.readInt() * mapContainer.maps[0].mapanchor,
						spritesFile.readInt() * mapContainer.maps[0].mapanchor,
						spritesFile.readBoolean(), spritesFile.readBoolean(),
						spritesFile.readUTF(), spritesFile.readInt(),
						spritesFile.readInt(), spritesFile.readInt(),
						spritesFile.readInt(), spritesFile.readInt(),
						spritesFile.readInt(), spritesFile.readInt(), lastViewPortX,
						lastViewPortY,SCREENWIDTH,SCREENHEIGHT);
			}
			// Bramble groups look up sprites by name, so they are built only after every record
			// exists.
			createGroup(con);
			con.ani_mgr.setRealizeCnt(10);
			con.ani_mgr.loadAnimationInfo();
			spritesloadStep++;
			// Seeds the first layer's viewport from the map centre point that loadAll passes in,
			// and asks the layer to refresh it.
			con.layer[0].lastViewPortX = lastViewPortX;
			con.layer[0].lastViewPortY = lastViewPortY;
			con.layer[0].updateCurrentViewPort = true;
			spritesFile.close();
			
			System.gc();
			break;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			con.ani_mgr.realizeAnimations();
			spritesloadStep++;
			break;
		case 14:
			return true;
		}
		return false;
	}

	/**
	 * Only levels 7 to 10 have bramble groups; the names must match sprites created in the
	 * Objectfront layer from that level's file.
	 */
	public void createGroup(Container con) {
		switch (level) {
		case 7:
			initBrambleGroup(con,
					new String[] {"bramble_83","bramble_84","bramble_85" },
					"group_71", new int[][] { { 0, 1 ,2} }, 1);
			break;
		case 8:
			initBrambleGroup(con,
					new String[] {"bramble_109", "bramble_110","bramble_111","bramble_112","bramble_113" },
					"group_1", new int[][] { { 0, 2,4 }, { 1, 3 } },0);
			initBrambleGroup(con,
					new String[] {"bramble_114","bramble_115","bramble_116","bramble_117" },
					"group_2", new int[][] { { 0, 2 }, { 1, 3 } },0);
			initBrambleGroup(con,
					new String[] {"bramble_125","bramble_126","bramble_127" },
					"group_3", new int[][] { { 0, 1 },{ 1, 2 },{ 0, 2 }  }, 1);
			break;
		case 9:
			initBrambleGroup(con,
					new String[] {"bramble_89", "bramble_90", "bramble_91","bramble_92","bramble_97","bramble_98","bramble_99","bramble_100","bramble_101","bramble_102" },
					"group_93", new int[][] { { 0, 2 ,4,6,8}, { 1, 3,5,7,9 } },0);
			break;
		case 10:
			initBrambleGroup(con,
					new String[] {"bramble_6_1","bramble_6_2","bramble_6_3","bramble_6_4" },
					"group_1", new int[][] { { 0, 2 }, { 1, 3 } },0);
			break;
		default:
			break;
		}
	}

	/**
	 * Fetches each named Bramble from the Objectfront layer and sets its type to 1 when the group
	 * type is 1, or 0 for any other value. It then adds a BrambleGroup holding them to the same
	 * layer. A name that finds no sprite yields null and the type assignment throws; a sprite of
	 * another class fails the cast.
	 */
	private void initBrambleGroup(Container con, String[] str, String name,
			int[][] order, int type) {
		Bramble[] ss=new Bramble[str.length];
		for(int i=0;i<str.length;i++){
			
			ss[i]=(Bramble)getsp(con, GameCommon.objectfrontlayer, str[i]);
			if(type==1){
				ss[i].type=1;
			}else{
				ss[i].type=0;
			}
		}
		
		BrambleGroup bg = new BrambleGroup(con,name);
		bg.initGroup(ss, order, type);
		con.getLayerByName(GameCommon.objectfrontlayer).addSprites(bg);
		bg=null;
		ss=null;
	}

	private Sprites getsp(Container con, String layer, String name) {
		return con.getLayerByName(layer).getSpritesInLayerByName(name);
	}

	/**
	 * Hides and removes the main menu stage and drops the images loadMenu created: cache slots 0
	 * and 2, the title, the stars, the selector and the moving star. It always returns true.
	 * imageMenu must already have been set up by initImageCache.
	 */
	public boolean releaseMainMenuContainer() {
		if (main.staM.getStageByName("stg_menu") != null) {
			main.staM.getStageByName("stg_menu").setFocus(false);
			main.staM.getStageByName("stg_menu").setShow(false);
		}
		releaseImage(0);
		GameCommon.AliceTitle = null;
		releaseImage(2);
		if (GameCommon.movestar != null) {
			GameCommon.movestar = null;
		}
		if (GameCommon.star1 != null) {
			GameCommon.star1 = null;
		}
		if (GameCommon.star2 != null) {
			GameCommon.star2 = null;
		}
		if (GameCommon.star3 != null) {
			GameCommon.star3 = null;
		}
		if (GameCommon.star4 != null) {
			GameCommon.star4 = null;
		}
		if (GameCommon.menuSelect != null) {
			GameCommon.menuSelect = null;
		}
		main.staM.removeStage("stg_menu");
		Sound.stopSound();
		return true;
	}

	/**
	 * Counterpart of loadMiddleMenu: removes that stage when present and empties cache slots 0 and
	 * 1.
	 */
	public void releaseMiddleMenuContainer() {
		if (main.staM.getStageByName("stg_min_menu") != null) {
			main.staM.getStageByName("stg_min_menu").setFocus(false);
			main.staM.getStageByName("stg_min_menu").setShow(false);
			main.staM.removeStage("stg_min_menu");
		}
		releaseImage(0);
		releaseImage(1);
	}
	
	/**
	 * Each call runs one step of allLoadStep and returns true only at step 4. The first call of a
	 * cycle is recognised by mapContainer being null. That call resolves the level, releases the
	 * menu and logos, and loads the shared level images; the containers are created once and kept
	 * across calls.
	 */
	public boolean loadAll() {
		// Dialog state is reset on every call, not only the first.
		DialogLayer.DialogLineCount=0;
		DialogLayer.dialogWord="";
		DialogLayer.DialogLineCount=0;
		DialogLayer.DialogLineHeight=0;
		DialogLayer.lineCount=0;
		DialogLayer.processTextFirst=false;
		Main.dialog_length=0;
		GameCommon.passGame=false;
		GameCommon.lockViewPort=false;
		GameCommon.isInDialog=false;
		
		if (mapContainer == null) {
			// When no level was picked in a menu, the built-in level becomes GAMELEVEL; otherwise
			// the picked GAMELEVEL replaces level. The flag is then cleared so later calls keep
			// the choice, and the level is saved.
			if (!GameCommon.SELECT_LEVEL) {
				GameCommon.GAMELEVEL = level;
			} else {
				level = GameCommon.GAMELEVEL;
			}
			GameCommon.SELECT_LEVEL = false;
			main.staM.saveGameLevel();
			releaseMainMenuContainer();
			releaseLogoandSound();
			mapContainer = new MapContainer("stg_map", namelayer.length);
			// Levels below 4, 4 to 6, 7 to 9 and 10 to 13 each load their own background. Levels
			// 10 to 13 also load a title image when the display is taller than the map. Levels 14
			// and above load no background here.
			if (level < 4) {
				GameCommon.back = Platform.createImage(0,
						"/beijing1.png");
			}
			if (level >= 4 && level < 7) {
				GameCommon.back = Platform.createImage(0,
						"/beijing2.png");
			}
			if (level >= 7 && level < 10) {
				GameCommon.back = Platform.createImage(0,
						"/beijing3.png");
			}
			if (level >= 10 && level<14) {
				if(Platform.getDisplayHeight()>GameCommon.MAPHEIGHT){
					GameCommon.levelTitle10 = Platform.createImage(0,
							"/levelTitle_10.png");
				}
				GameCommon.back = Platform.createImage(0,
				"/mirrorwold.png");
			}
			GameCommon.door = Platform.createImage(0,
					"/door.png");
			GameCommon.star1 = Platform.createImage(0,
					"/star1.png");
			GameCommon.star2 = Platform.createImage(0,
					"/star2.png");
			GameCommon.star3 = Platform.createImage(0,
					"/star3.png");
			GameCommon.star4 = Platform.createImage(0,
					"/star4.png");
			GameCommon.hint = Platform.createImage(0,
					"/tishi.png");
			GameCommon.movestar2 = Platform.createImage(0,
					"/movestar2.png");
			// Three-slot holders sized here and cleared by GameCommonReset.
			GameCommon.object = new PlatformImage[3];
			GameCommon.objectState = new byte[3];
			
			GameCommon.uiLength=0;
			
			GameCommon.IMG_DIALOG = Platform.createImage(
					0, "/dialog.png");

			GameCommon.IMG_DIALOG_B = Platform.createImage(
					0, "/dialog_b.png");

			GameCommon.IMG_DIALOG_OK = Platform.createImage(
					0, "/ok_5.png");

			// Extra art for a few levels only: a movie strip for 0, a light orb variant for 3, 6
			// and 9, and a result title for 11.
			switch (level) {
			case 0:
				GameCommon.movies = Platform.createImage(0,
						"/movie1.png");
				break;
			case 3:
				GameCommon.lightOrb = Platform.createImage(0,
						"/guangqiu1.png");
				break;
			case 6:
				GameCommon.lightOrb = Platform.createImage(0,
						"/guangqiu2.png");
				break;
			case 9:
				GameCommon.lightOrb = Platform.createImage(0,
						"/guangqiu3.png");
				break;
			case 11:
				GameCommon.resultTitle = Platform.createImage(0,
				"/resultTitle.png");
				break;
			}

			GameCommon.mirrorPiece = Platform.createImage(0,
					"/jingzipian.png");
			GameCommon.key = Platform.createImage(0,
			"/yaoshi.png");
			GameCommon.IMG_GAMEGROUND = Platform.createImage(
					0, "/gameground.png");

			// One counter row per dialog, shaped like Constants.dialog_id so each entry has a
			// slot.
			GameCommon.diastatemul = new int[Constants.dialog_id.length][];
			for (int i = 0; i < Constants.dialog_id.length; i++) {
				GameCommon.diastatemul[i] = new int[Constants.dialog_id[i].length];
			}
		}

		if (uiContainer == null) {
			uiContainer = new UiContainer("stg_ui");
		}
		if (dialogContainer == null) {
			dialogContainer = new DialogContainer("stg_dig");
		}
		switch (allLoadStep) {
		case 0:
			// The map may take several calls; the step advances only when initMapResource reports
			// it is done, after every map has been initialized.
			if (initMapResource(level)) {
				for (int i = 0; i < mapContainer.maps.length; i++) {
					mapContainer.maps[i].initMap();
				}
				allLoadStep++;
			}
			// This switch and the dialog layer creation run on every call made while allLoadStep
			// is 0, not only on the call that finishes the map. Level 1 locks the first skill,
			// while 0, 2 and 3 unlock it. Levels 4, 5 and 6 each unlock the earlier skills and
			// lock the next one, and levels 7 to 13 unlock all four.
			switch (level) {
			case 0:
			case 1:
			case 2:
			case 3:
				if (level == 1) {
					GameCommon.unlockskill1 = false;
				} else {
					GameCommon.unlockskill1 = true;
				}
				uiContainer.createLayer(0, "ui1", 3);

				break;
			case 4:
				GameCommon.unlockskill1 = true;
				GameCommon.unlockskill2 = false;
				uiContainer.createLayer(0, "ui1", 4);
				break;
			case 5:
				GameCommon.unlockskill1 = true;
				GameCommon.unlockskill2 = true;
				GameCommon.unlockskill3 = false;
				uiContainer.createLayer(0, "ui1", 5);
				break;
			case 6:
				GameCommon.unlockskill1 = true;
				GameCommon.unlockskill2 = true;
				GameCommon.unlockskill3 = true;
				GameCommon.unlockskill4 = false;
				uiContainer.createLayer(0, "ui1", 6);
				break;
			case 7:
			case 8:
			case 9:
				GameCommon.unlockskill1 = true;
				GameCommon.unlockskill2 = true;
				GameCommon.unlockskill3 = true;
				GameCommon.unlockskill4 = true;
				uiContainer.createLayer(0, "ui1", 6);
				break;
			case 10:
			case 11:
			case 12:
			case 13:
				GameCommon.unlockskill1 = true;
				GameCommon.unlockskill2 = true;
				GameCommon.unlockskill3 = true;
				GameCommon.unlockskill4 = true;
				uiContainer.createLayer(0, "ui1", 6);
				break;
			}
			dialogContainer.createLayer(0,"dc1",3);
			break;
		case 1:
			// The return value is ignored, so a failed trigger read still moves on.
			loadTrigger(level);
			allLoadStep++;
			break;
		case 2:
			// UI strips are stacked by their own height: ui2 at one height, ui3 at two, ui4 at
			// three and ui5 at four, so with 20-pixel strips ui4 lands at y 60. More strips load
			// as the level rises, with thresholds at levels 1, 4, 5 and 6.
			if(level>=1){
				GameCommon.ui1=Platform.createImage(0, "/UI1.png");
				((UiLayer) uiContainer.getLayerByName("ui1")).addImage(GameCommon.ui1,0,0);
				GameCommon.ui2=Platform.createImage(0, "/UI2.png");
				((UiLayer) uiContainer.getLayerByName("ui1")).addImage(GameCommon.ui2,0,GameCommon.ui2.getHeight());
			}
			if(level>=4){
				GameCommon.ui3=Platform.createImage(0, "/UI3.png");
				((UiLayer) uiContainer.getLayerByName("ui1")).addImage(GameCommon.ui3,0,GameCommon.ui3.getHeight()*2);
			}
			if(level>=5){
				GameCommon.ui4=Platform.createImage(0, "/UI4.png");
				((UiLayer) uiContainer.getLayerByName("ui1")).addImage(GameCommon.ui4,0,GameCommon.ui4.getHeight()*3);
			}
			if(level>=6){
				GameCommon.ui5=Platform.createImage(0, "/UI5.png");
				GameCommon.ui6=Platform.createImage(0, "/UI6.png");
				((UiLayer) uiContainer.getLayerByName("ui1")).addImage(GameCommon.ui5,0,GameCommon.ui5.getHeight()*4);
			}
			GameCommon.mirrorworld = Platform.createImage(0,
			"/mirrorwold.png");
			// The selection image is added last, at the origin.
			PlatformImage i=Platform.createImage(0, "/Select.png");
			((UiLayer) uiContainer.getLayerByName("ui1")).addImage(i,0,0);
			i=null;
			try {
				// Level 10 passes 60 and every other level passes 30 as the third createLayer
				// argument.
				int height = 0;
				if(level==10){
					height=60;
				}else{
					height=30;
				}
				for (int i1 = 0; i1 < namelayer.length; i1++) {
					// The four tile layers get 1 as the fourth argument and the other layers get
					// 0.
					if (i1 != 5 && i1 != 4 && i1 != 7 && i1 != 8) {
						mapContainer.createLayer(i1, namelayer[i1], height, 0,
								-1);
					} else {
						mapContainer.createLayer(i1, namelayer[i1], height, 1,
								-1);
					}
					
					// Relies on the layer just created sitting at lastLayerNum - 1; only
					// Objectfront gets collision.
					if(namelayer[i1].equals("Objectfront")){
						((AliceLayer)
								mapContainer.layer[mapContainer.lastLayerNum - 1]).needCollision = true;
					}else{
						((AliceLayer)
								mapContainer.layer[mapContainer.lastLayerNum - 1]).needCollision = false;
					}
					
				}
				// maps[0] to maps[3] are bound to the tile front, tile back, foreground and
				// back-foreground layers, so the map resource must supply at least four maps.
				// Errors here are printed and loading continues.
				mapContainer.getLayerByName(GameCommon.tilefrontlayer).addMap(
						mapContainer.maps[0]);
				mapContainer.getLayerByName(GameCommon.tilebacklayer).addMap(
						mapContainer.maps[1]);
				mapContainer.getLayerByName(GameCommon.tileforegroundlayer).addMap(
						mapContainer.maps[2]);
				mapContainer.getLayerByName(GameCommon.tilebackforegroundlayer).addMap(
						mapContainer.maps[3]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only levels 1 to 10 get a trigger manager and X sorting on Objectfront, plus a
			// 70-slot sprite array on every layer. The trigger arrays are handed over and then
			// cleared here.
			if(level<11&&level>0){
				for (int i1 = 0; i1 < mapContainer.layer.length; i1++) {
					if (mapContainer.layer[i1].getLayerName().equals("Objectfront")) {
						mapContainer.layer[i1].createTriggerManager(triggerCount, trigger,triggerIds,triggerSends);
						trigger=null;
						triggerIds=null;
						triggerSends=null;
						((AliceLayer) mapContainer.layer[i1]).needSortX = true;
					}
					((AliceLayer) mapContainer.layer[i1]).allLayerSprites = new Sprites[70];
				}
			}
			allLoadStep++;
			break;
		case 3:
			// Called until the sprite loader reports done; its starting viewport is the first
			// map's centre point.
			if (loadSpritesResource(mapContainer, mapContainer.maps[0].getmapCPX(),mapContainer
			 .maps[0].getmapCPY(), Platform.getDisplayWidth(),
			 Platform.getDisplayHeight(),
			 mapContainer.maps[0].getSpriteData())) {
			 allLoadStep++;
			}
			break;
		case 4:
			// Only the map stage takes focus, and the dialog stage is also hidden. After the
			// hand-off the references are cleared, so the next cycle's first call rebuilds them.
			mapContainer.setFocus(true);
			uiContainer.setFocus(false);
			dialogContainer.setFocus(false);
			dialogContainer.setShow(false);
			main.staM.addStage(mapContainer);
			main.staM.addStage(uiContainer);
			main.staM.addStage(dialogContainer);
			mapContainer = null;
			uiContainer=null;
			dialogContainer=null;
			return true;
		}
		return false;
	}

	/**
	 * Map loader progress, which render uses for the first half of the bar.
	 */
	public int getMapLoadstep() {
		return loadmap.loadstep;
	}

	/**
	 * Rewinds every step counter, including the menu counter, and clears the shared game statics.
	 * Without it, allLoadStep stays at 4 after a finished load, and the next loadAll would jump
	 * straight to the hand-off.
	 */
	public void reSetLoad() {
		loadmap.reSetLoad();
		allLoadStep = 0;
		spritesloadStep = 0;
		loadmenu = 0;
		GameCommonReset();
	}

	/**
	 * Returns GameCommon to the state a new level expects. Image references are cleared, counters
	 * and flags are zeroed, and the star timers are set to 0/5 and 0/4. All skills are locked, and
	 * the screen view size is restored from the _1 values.
	 */
	public void GameCommonReset() {
		GameCommon.AliceTrigger1_1=0;
		GameCommon.AliceTrigger1_2=0;
		if (GameCommon.levelTitle10!= null) {
			GameCommon.levelTitle10 = null;
		}
		if (GameCommon.mirrorworld != null) {
			GameCommon.mirrorworld = null;
		}
		if (GameCommon.back != null) {
			GameCommon.back = null;
		}
		if (GameCommon.door != null) {
			GameCommon.door = null;
		}
		if (GameCommon.star1 != null) {
			GameCommon.star1 = null;
		}
		if (GameCommon.star2 != null) {
			GameCommon.star2 = null;
		}
		if (GameCommon.star3 != null) {
			GameCommon.star3 = null;
		}
		if (GameCommon.star4 != null) {
			GameCommon.star4 = null;
		}
		if (GameCommon.menuSelect != null) {
			GameCommon.menuSelect = null;
		}
		if (GameCommon.hint != null) {
			GameCommon.hint = null;
		}

		if (GameCommon.movestar != null) {
			GameCommon.movestar = null;
		}
		if (GameCommon.movestar2 != null) {
			GameCommon.movestar2 = null;
		}

		if (GameCommon.movies != null) {
			GameCommon.movies = null;
		}
		if (GameCommon.IMG_GAMEGROUND != null) {
			GameCommon.IMG_GAMEGROUND = null;
		}
		if (GameCommon.IMG_DIALOG != null) {
			GameCommon.IMG_DIALOG = null;
		}
		if (GameCommon.IMG_DIALOG_B != null) {
			GameCommon.IMG_DIALOG_B = null;
		}
		if (GameCommon.IMG_DIALOG_OK != null) {
			GameCommon.IMG_DIALOG_OK = null;
		}

		GameCommon.object = null;
		GameCommon.objectState = null;
		GameCommon.starTime1_1 = 0;
		GameCommon.starTime1_2 = 5;
		GameCommon.starTime2_1 = 0;
		GameCommon.starTime2_2 = 4;
		GameCommon.aliceMirrorpiece1 = 0;
		GameCommon.aliceMirrorpiece2 = 0;
		GameCommon.aliceKey1 = 0;
		GameCommon.alicehole1 = 0;
		GameCommon.AliceTempSaveX = 0;
		GameCommon.AliceTempSaveY = 0;
		GameCommon.AliceTempSaveWorld = 0;
		GameCommon.AliceTempSaveDefault = 0;
		GameCommon.mapViewPortX = 0;
		GameCommon.mapViewPortY = 0;
		GameCommon.movie1_step1 = 0;
		GameCommon.movie1_step2 = 0;
		GameCommon.isGuarderAttack = false;
		GameCommon.diastatemul = null;

		GameCommon.questItem123 = false;
		GameCommon.aliceLeftStop = false;
		GameCommon.aliceRightStop = false;
		GameCommon.aliceDead = false;
		GameCommon.unlockskill1 = false;
		GameCommon.unlockskill2 = false;
		GameCommon.unlockskill3 = false;
		GameCommon.unlockskill4 = false;
		GameCommon.ui1=null;
		GameCommon.ui2=null;
		GameCommon.ui3=null;
		GameCommon.ui4=null;
		GameCommon.ui5=null;
		GameCommon.ui6=null;
		GameCommon.ismirrorDialog=false;
		GameCommon.questItem_3_dialog=false;
		GameCommon.ButtonLock=false;
		GameCommon.DialogLocks=false;
		GameCommon.isInDialog=false;
		Main.is_dialog_Mul=false;
		GameCommon.SCREENVIEWWIDTH = GameCommon.SCREENVIEWWIDTH_1;
		GameCommon.SCREENVIEWHEIGHT = GameCommon.SCREENVIEWHEIGHT_1;
		GameCommon.lockBoskGrowUP=false;
		GameCommon.ButtonLock=false;
		GameCommon.showMovie=false;
		GameCommon.stopFlowerSpeed=0;
		GameCommon.stopBoskSpeed=0;
		GameCommon.mushroomStopSpeedX=0;
		GameCommon.stumpStopSpeedX=0;
		GameCommon.stump2StopSpeedX=0;
		GameCommon.rockStopSpeedX=0;
		GameCommon.autoFlowerdirection=-1;
		GameCommon.lastGuarderName="";
		GameCommon.fitGuarder=false;
		System.gc();
	}

	/**
	 * Stops sound and draws a black screen with a yellow percentage at the centre. While
	 * allLoadStep is 0, the map loader fills 0 to 50 percent: loadstep 2 gives 200/3 = 66, halved
	 * to 33. After that, sprite steps fill 50 to 100 percent: step 7 gives 700/14/2 = 25, so 75,
	 * and step 14 gives 100. Integer division truncates each stage.
	 */
	public void render(PlatformGraphics g) {
		Sound.stopSound();
		g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
		g.setColor(0);
		g.fillRect(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
		g.setColor(0x00ffff00);
		if (allLoadStep == 0) {
			Fonts.drawGraphicString(1,
					Main.strings[25]
							+ getMapLoadstep() * 100 / 3 / 2 + "%",
							Platform.getDisplayWidth() / 2, Platform.getDisplayHeight() / 2,
					17);
		} else {
			Fonts.drawGraphicString(1,
					Main.strings[25]
							+ (50 + spritesloadStep * 100 / 14 / 2) + "%",
							Platform.getDisplayWidth() / 2, Platform.getDisplayHeight() / 2,
					17);
		}
	}

	/**
	 * Menu under construction; set to null once it has been handed to main.staM.
	 */
	MenuContainer menuContainer;
	/**
	 * Step counter shared by loadMenu, loadDemoScreen and loadMiddleMenu; only reSetLoad sets it
	 * back to 0.
	 */
	int loadmenu = 0;

	/**
	 * Step 0 builds the images and the main menu, step 1 adds the stage without focus, and step 2
	 * returns true; each call performs one step.
	 */
	public boolean loadMenu() {
		switch (loadmenu) {
		case 0:
			if (menuContainer == null) {
				menuContainer = new MenuContainer("stg_menu");
			}
			initImageCache(3);
			loadImage(0);
			GameCommon.AliceTitle = Platform.createImage(0,
			"/Alicetitle__" + Main.langCodes[Main.langIndex]);
			loadImage(2);
			GameCommon.star1 = Platform.createImage(0,
					"/star1.png");
			GameCommon.star2 = Platform.createImage(0,
					"/star2.png");
			GameCommon.star3 = Platform.createImage(0,
					"/star3.png");
			GameCommon.star4 = Platform.createImage(0,
					"/star4.png");
			GameCommon.menuSelect = Platform.createImage(0,
					"/menuSelect.png");
			GameCommon.movestar = Platform.createImage(0,
					"/movestar.png");
			menuContainer.initMainmenu();
			
			loadmenu++;
			break;
		case 1:
			menuContainer.setFocus(false);
			main.staM.addStage(menuContainer);
			menuContainer = null;
			loadmenu++;
			break;
		case 2:
			return true;
		}
		return false;
	}

	/**
	 * Same first step as loadMenu, without the star and selector images. The second call adds the
	 * stage with focus and returns true without advancing loadmenu, so the counter stays at 1
	 * until reSetLoad.
	 */
	public boolean loadDemoScreen() {
		switch (loadmenu) {
		case 0:
			if (menuContainer == null) {
				menuContainer = new MenuContainer("stg_menu");
			}
			initImageCache(3);
			loadImage(0);
			GameCommon.AliceTitle = Platform.createImage(0,
					"/Alicetitle__" + Main.langCodes[Main.langIndex]);
			loadImage(2);
			menuContainer.initDemoScreen();
			loadmenu++;
			break;
		case 1:
			menuContainer.setFocus(true);
			main.staM.addStage(menuContainer);
			menuContainer = null;
			return true;
		}
		return false;
	}

	/**
	 * The menu object is created on any call that finds it null, before the step check. Step 0
	 * loads cache slots 0 and 1 and the selector; step 1 adds the focused stage and returns true,
	 * leaving loadmenu at 1.
	 */
	public boolean loadMiddleMenu() {
		if (menuContainer == null) {
			menuContainer = new MenuContainer("stg_min_menu");
		}
		switch (loadmenu) {
		case 0:
			GameCommon.menuSelect = Platform.createImage(0,
					"/menuSelect.png");
			initImageCache(3);
			loadImage(0);
			loadImage(1);
			menuContainer.initMiddlemenu();
			loadmenu++;
			break;
		case 1:
			menuContainer.setFocus(true);
			main.staM.addStage(menuContainer);
			menuContainer = null;
			return true;
		}
		return false;
	}

	/**
	 * Menu image cache shared by all Load instances; its indices follow Constants.imgMenuName.
	 */
	public static PlatformImage[] imageMenu;

	/**
	 * Replaces the whole array, so any images cached earlier are dropped.
	 */
	public static void initImageCache(int len) {
		imageMenu = new PlatformImage[len];
	}

	/**
	 * Loads a slot only when it is empty; the array must exist and the index must lie within it.
	 */
	public static void loadImage(int index) {
		if (imageMenu[index] == null) {
			imageMenu[index] = Platform.createImage(0,
					Constants.imgMenuName[index]);
		}
	}

	/**
	 * Nulls one slot; initImageCache must have run first.
	 */
	public static void releaseImage(int i) {
		if (imageMenu[i] != null) {
			imageMenu[i] = null;
		}
	}
}
