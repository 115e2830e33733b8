/**
 * Holds short ids for map placement. The non-negative values name the same entries as SpritesList
 * and run from 0 to 108 with no gaps and no repeats. Six negative values, from -7 to -1, mark
 * group and trigger areas, so a simple sign test tells an area apart from a named entry. Four
 * shuzhuang entries at 42 to 45 exist only here and push most later ids four higher than in
 * SpritesList. A few entries are reordered, so that offset is not constant and any conversion
 * between the two classes has to go by name.
 */
public class SpritesListInMap {
	
	//特殊区域定义 
	public final static short GameOpenGroup = -7;
	/**
	 * Among the negative values, -3 is assigned to no name here.
	 */
	public final static short GameEndGroup = -6;
	public final static short BrambleGroup = -5;
	public final static short ButtonGroup = -4;
	
	public final static short SaveTrigger = -2;//存档触发区域
	public final static short Trigger = -1;//触发区域
	/**
	 * Every value from Alice (0) up to Rock3 (41) equals its counterpart in SpritesList.
	 */
	public final static short Alice = 0;
	public final static short Mirror2 = 1;
	public final static short Mirror1 = 2;
	public final static short Lianaplane1 = 3;
	public final static short Aquaticflower = 4;
	public final static short Bosk = 5;
	
	public final static short Humanly = 6;
	
	public final static short beijing7 = 7;
	public final static short beijing6 = 8;
	public final static short beijing5 = 9;
	public final static short beijing4 = 10;
	public final static short beijing3 = 11;
	
	public final static short Gate2 = 12;
	public final static short Gate1 = 13;
	public final static short Mirrorpiece2 = 14;
	public final static short Mirrorpiece1 = 15;
	public final static short hole1 = 16;
	public final static short Key1 = 17;
	public final static short beijing8 = 18;
	
	public final static short feiniao  = 19;
	public final static short maochong  = 20;
	public final static short Guarder  = 21;
	public final static short Moshroom_1  = 22;
	public final static short Moshroom_2  = 23;
	public final static short Moshroom_3  = 24;
	public final static short beijing9  = 25;
	
	public final static short beijing11  = 26;
	public final static short beijing10  = 27;
	public final static short beijing12  = 28;
	public final static short beijing13  = 29;
	public final static short beijing14  = 30;
	public final static short beijing15  = 31;
	public final static short beijing16  = 32;
	public final static short beijing17  = 33;
	public final static short beijing18  = 34;
	
	public final static short beijing19  = 35;
	public final static short beijing20  = 36;
	/**
	 * This name has no trailing underscore, while SpritesList spells it huodui_. The value, 37, is
	 * the same in both.
	 */
	public final static short huodui  = 37;
	
	public final static short branch = 38;
	public final static short step = 39;
	public final static short Rock7  = 40;
	public final static short Rock3  = 41;
	
	/**
	 * These four names exist only in this class and count down, from shuzhuang4 at 42 to
	 * shuzhuang1 at 45. They are the reason later entries sit four above SpritesList, for example
	 * button at 48 here versus 44 there.
	 */
	public final static short shuzhuang4  = 42;
	public final static short shuzhuang3  = 43;
	public final static short shuzhuang2  = 44;
	public final static short shuzhuang1  = 45;
	
	/**
	 * This entry is the first affected by the shift of four. Entries up to beijing55 (100 here, 96
	 * there) keep that same offset.
	 */
	public final static short bramble  = 46;
	public final static short tengman  = 47;
	public final static short button  = 48;
	
	public final static short stelae  = 49;
	public final static short tianping  = 50;
	
	public final static short thunder  = 51;
	public final static short board  = 52;
	public final static short bougie  = 53;
	public final static short tuopan  = 54;
	
	public final static short beijing21 = 55;
	public final static short beijing22 = 56;
	public final static short beijing23 = 57;
	public final static short beijing24 = 58;
	public final static short beijing25 = 59;
	public final static short beijing26 = 60;
	public final static short beijing27 = 61;
	public final static short beijing28 = 62;
	public final static short beijing29 = 63;
	
	public final static short wuya = 64;
	public final static short bianfu = 65;
	public final static short beijing30 = 66;
	public final static short beijing31 = 67;
	public final static short beijing32 = 68;
	public final static short beijing33 = 69;
	public final static short beijing34 = 70;
	public final static short beijing35 = 71;
	public final static short beijing36 = 72;
	public final static short beijing37 = 73;
	public final static short beijing38 = 74;
	public final static short beijing39 = 75;
	public final static short cask = 76;
	
	public final static short beijing45 = 77;
	public final static short beijing47 = 78;
	public final static short beijing48 = 79;
	public final static short beijing49 = 80;
	public final static short beijing50 = 81;
	public final static short beijing51 = 82;
	public final static short dian = 83;
	public final static short bingzhui = 84;
	public final static short ci = 85;
	
	public final static short boardzhong = 86;
	public final static short boardda = 87;
	public final static short redqueen  = 88;
	public final static short NPC_Rabbit_gray  = 89;
	public final static short NPC_maozi  = 90;
	public final static short NPC_mao  = 91;
	public final static short NPC_redqueen  = 92;
	public final static short NPC_Rabbit  = 93;
	
	public final static short stelae_big  = 94;
	public final static short unlockNPC  = 95;
	
	public final static short renwuitem  = 96;
	
	public final static short beijing53  = 97;
	public final static short beijing54  = 98;
	public final static short beijing52  = 99;
	public final static short beijing55  = 100;
	/**
	 * The order here runs _1, _2, _3, the reverse of SpritesList. As a result, renwuitem_1 moves
	 * from 99 to 101 (+2), renwuitem_2 from 98 to 102 (+4) and renwuitem_3 from 97 to 103 (+6).
	 */
	public final static short renwuitem_1  = 101;
	public final static short renwuitem_2  = 102;
	public final static short renwuitem_3  = 103;
	/**
	 * NPC_wangzuo, NPC_alice and beijing56 return to the offset of four, at 104, 105 and 106.
	 */
	public final static short NPC_wangzuo  = 104;
	public final static short NPC_alice  = 105;
	public final static short beijing56  = 106;
	
	/**
	 * Gate4 comes before Gate3 here, the reverse of SpritesList. Gate4 goes from 104 to 107 and
	 * Gate3 from 103 to 108, the highest value in this class.
	 */
	public final static short Gate4  = 107;
	public final static short Gate3  = 108;
	
}
