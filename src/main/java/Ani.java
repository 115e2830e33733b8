/**
 * Holds 236 named short constants whose values run from 0 to 235 in declaration order, with no
 * gaps and no repeats, so each value maps back to exactly one name. Because they are static final
 * with literal initializers, they are compile-time constants. That means they can be used as
 * switch case labels, and they are copied into every class that reads them, so changing a value
 * means rebuilding those classes too. Nothing in the class checks the numbering; uniqueness is
 * kept only by hand, and a new constant should take the next free value, 236.
 */
public class Ani
{
	/**
	 * Left and right names are not paired at a fixed distance, so no value can be derived from its
	 * opposite by adding an offset: standfaceleft is 0 and standfaceright is 1, but walkleft is 2
	 * and walkright is 14.
	 */
	public static final short standfaceleft=0;
public static final short standfaceright=1;
public static final short walkleft=2;
public static final short jumprightup=3;
public static final short jumpingdownright=4;
public static final short jumpingupright=5;
public static final short jumprightdown=6;
public static final short jumpleftup=7;
public static final short jumpingupleft=8;
/**
 * Alicechange sits in the middle of the jump values at 9, so the run 3 to 13 does not hold jump
 * names alone.
 */
public static final short Alicechange=9;
public static final short jumpleftdown=10;
public static final short tumbleright=11;
public static final short tumbleleft=12;
public static final short jumpingdownleft=13;
public static final short walkright=14;
/**
 * The digit at the end of a name says nothing about its value, here and below: ending is 15 and
 * ending1 is 16.
 */
public static final short ending=15;
public static final short ending1=16;
/**
 * The beijing suffixes are not the values: from beijing3 to beijing39 each value is the suffix
 * plus 14, so beijing3 is 17 and beijing39 is 53.
 */
public static final short beijing3=17;
public static final short beijing4=18;
public static final short beijing5=19;
public static final short beijing6=20;
public static final short beijing7=21;
public static final short beijing8=22;
public static final short beijing9=23;
public static final short beijing10=24;
public static final short beijing11=25;
public static final short beijing12=26;
public static final short beijing13=27;
public static final short beijing14=28;
public static final short beijing15=29;
public static final short beijing16=30;
public static final short beijing17=31;
public static final short beijing18=32;
public static final short beijing19=33;
public static final short beijing20=34;
public static final short beijing21=35;
public static final short beijing22=36;
public static final short beijing23=37;
public static final short beijing24=38;
public static final short beijing25=39;
public static final short beijing26=40;
public static final short beijing27=41;
public static final short beijing28=42;
public static final short beijing29=43;
public static final short beijing30=44;
public static final short beijing31=45;
public static final short beijing32=46;
public static final short beijing33=47;
public static final short beijing34=48;
public static final short beijing35=49;
public static final short beijing36=50;
public static final short beijing37=51;
public static final short beijing38=52;
public static final short beijing39=53;
/**
 * Suffixes 40 to 44 and 46 are skipped but the values are not, so the offset changes. beijing45 is
 * 54 (suffix minus 9), and from beijing47 at 55 to beijing56 at 64 each value is the suffix plus
 * 8.
 */
public static final short beijing45=54;
public static final short beijing47=55;
public static final short beijing48=56;
public static final short beijing49=57;
public static final short beijing50=58;
public static final short beijing51=59;
public static final short beijing52=60;
public static final short beijing53=61;
public static final short beijing54=62;
public static final short beijing55=63;
public static final short beijing56=64;
public static final short Lianaplane1=65;
public static final short Lianaplaneback=66;
/**
 * The Aquaticflower names take 67 to 71 and the land names 72 and 73; from here on, each group of
 * related names takes the next run of values.
 */
public static final short Aquaticflowerstop=67;
public static final short Aquaticflowerwaiting=68;
public static final short Aquaticflowerleftmove=69;
public static final short Aquaticflowerrightmove=70;
public static final short Aquaticflowerstopback=71;
public static final short leftland=72;
public static final short rightland=73;
/**
 * The Bosk names run from 74 to 78; Bosk_normal and Bosk_high carry underscores unlike their
 * neighbours, and callers must use the exact spelling.
 */
public static final short Boskincrease=74;
public static final short Bosk_normal=75;
public static final short Boskreduce=76;
public static final short Bosk_high=77;
public static final short Boskback=78;
/**
 * The mirrorstand and mirrostandback names are spelled differently and together take 79 to 84.
 */
public static final short mirrorstand1_empty=79;
public static final short mirrorstand1_full=80;
public static final short mirrorstand2_empty=81;
public static final short mirrorstand2_full=82;
public static final short mirrostandback_empty=83;
public static final short mirrostandback_full=84;
/**
 * The gate names are not grouped by side: right and left values interleave across 85 to 93.
 */
public static final short gateopenright=85;
public static final short gateopenrightback=86;
public static final short gatecloserightback=87;
public static final short gateopenleftback=88;
public static final short gateopeningright=89;
public static final short gateopenleft=90;
public static final short gateopeningleft=91;
public static final short gatecloseleft=92;
public static final short gatecloseright=93;
public static final short Humanlynormal=94;
public static final short Humanlyblowleft=95;
public static final short Humanlynormalbackright=96;
public static final short Humanlyblowright=97;
public static final short Checkpointtouch=98;
public static final short Checkpointnormal=99;
/**
 * Mirrorpiece, Key1, key1back and Hole1 run from 100 to 106 and mix leading capitals with lower
 * case.
 */
public static final short Mirrorpiece1front=100;
public static final short Mirrorpiece2=101;
public static final short Mirrorpiece1back=102;
public static final short Mirrorpiece2back=103;
public static final short Key1=104;
public static final short key1back=105;
public static final short Hole1=106;
public static final short feiniao=107;
public static final short maochong=108;

/**
 * touxiangxuanze carries on directly from maochong, taking 109.
 */
public static final short touxiangxuanze=109;//选人动画

/**
 * normal and landing are 110 and 111, but their variants sit apart: normal_2 is 133, landing_2
 * 134, normal_3 135 and landing_3 136.
 */
public static final short normal=110;
public static final short landing=111;

public static final short Timestopright=112;//走和等的过程
public static final short Timestopleft=113;
public static final short timestopwaitright=114;
public static final short timestopwaitleft=115;

/**
 * The rabbit names take 116 to 120.
 */
public static final short rabbitchangeright=116;
public static final short rabbitchangeleft=117;
public static final short Rabbitbinding=118;//绑定
public static final short Rabbitunlocking=119;//解锁
public static final short Rabbitnormal=120;

/**
 * zouleft at 121 and zouright at 127 are separated by five other names; standleft at 126 and
 * standright at 128 are split the same way.
 */
public static final short zouleft=121;
public static final short dropleft=122;
public static final short dropright=123;
public static final short circle=124;
public static final short dead=125;
public static final short standleft=126;
public static final short zouright=127;
public static final short standright=128;
public static final short attackleft=129;
public static final short attackright=130;
public static final short findleft=131;
public static final short findright=132;
public static final short normal_2=133;
public static final short landing_2=134;
public static final short normal_3=135;
public static final short landing_3=136;

/**
 * huodui_ keeps its trailing underscore and takes 137; the branch names that follow run from 138
 * to 141.
 */
public static final short huodui_=137;
public static final short branchburning=138;
public static final short branchfired=139;
public static final short branchdisappear=140;

public static final short branchnormal=141;
public static final short step=142;

public static final short stepback=143;

/**
 * The shitou suffixes count down while the values rise: shitou_3 is 144, shitou_2 is 145 and
 * shitou_1 is 146.
 */
public static final short shitou_3=144;
public static final short shitou_2=145;
public static final short shitou_1=146;
public static final short bigrock3=147;
public static final short smallrock1=148;
public static final short smallrock1_hide=149;

/**
 * For the shuzhuang names each value is the suffix plus 149, so shuzhuang1 is 150 and shuzhuang4
 * is 153.
 */
public static final short shuzhuang1=150;
public static final short shuzhuang2=151;
public static final short shuzhuang3=152;
public static final short shuzhuang4=153;

/**
 * bramble (154 to 157) and tengman (158 to 161) use the same four-step order: plain, fired,
 * burning, disappear.
 */
public static final short bramble=154;
public static final short bramblefired=155;
public static final short brambleburning=156;
public static final short brambledisappear=157;

public static final short tengman=158;
public static final short tengman_fired=159;
public static final short tengman_burning=160;
public static final short tengman_disappear=161;

/**
 * The button names run from 162 to 165.
 */
public static final short button=162;
public static final short button_down=163;
public static final short button_up=164;
public static final short button_drop=165;

public static final short stelae=166;
public static final short stelaehide=167;

public static final short stelae_big=168;
public static final short stelaehide_big=169;

/**
 * The tianping group takes 170 to 175, with tuopan placed in the middle at 172.
 */
public static final short tianping=170;
public static final short tianpingleft=171;
public static final short tuopan=172;
public static final short tianpingright=173;
public static final short tianpingleftresume=174;
public static final short tianpingrightresume=175;

/**
 * The thunder names are out of suffix order: thunder2 is 176, thunder123 is 177, thunder3 is 178
 * and plain thunder is 179.
 */
public static final short thunder2=176;
public static final short thunder123=177;
public static final short thunder3=178;
public static final short thunder=179;

public static final short board=180;
public static final short boardzhong=181;
public static final short boardda=182;

/**
 * bougie takes 183 to 186 and cask later takes 202 to 205, both in the order plain, hide, hideing,
 * displaying.
 */
public static final short bougie=183;

public static final short bougiehide=184;
public static final short bougiehideing=185;
public static final short bougiedisplaying=186;

/**
 * The disappear names take 187 to 190 and the mao names 191 to 193.
 */
public static final short disappearwaitright=187;
public static final short disappearright=188;
public static final short disappearwaitleft=189;
public static final short disappearleft=190;
public static final short maobinding=191;
public static final short maounlocking=192;
public static final short maonormal=193;

public static final short mirrorright=194;
public static final short mirrorwaitright=195;
public static final short mirrorleft=196;
public static final short mirrorwaitleft=197;

/**
 * The maozi names take 198 to 200, right after the mirror names at 194 to 197.
 */
public static final short maozibinding=198;
public static final short maoziunlocking=199;
public static final short maozinormal=200;

public static final short bianfu=201;

public static final short cask=202;
public static final short caskhide=203;
public static final short caskhideing=204;
public static final short caskdisplaying=205;

public static final short dian=206;
public static final short bingzhui=207;
public static final short bingzhuiback=208;
public static final short ci=209;

public static final short redqueennormal=210;
public static final short redqueenmove=211;
public static final short redqueenshifa1=212;

public static final short wuya=213;
public static final short transportright=214;
public static final short transportingright=215;
public static final short transportleft=216;
public static final short transportingleft=217;

public static final short Rabbit_graybinding=218;//兔子变成灰色图标
/**
 * The gray rabbit values are each the matching rabbit value plus 100: Rabbitbinding is 118 and
 * Rabbit_graybinding is 218.
 */
public static final short Rabbit_grayunlocking=219;
public static final short Rabbit_graynormal=220;

public static final short unlockNPC=221;

/**
 * renwuitem is 222, and its suffixed forms take 223 to 225.
 */
public static final short renwuitem=222;
public static final short renwuitem_1=223;
public static final short renwuitem_2=224;
public static final short renwuitem_3=225;

public static final short donghuayi=226;

public static final short chuansongzou=227;
public static final short chuansonghui=228;

public static final short sleep=229;

/**
 * The gate2 names take 230 to 235, the highest value in use; short allows values up to 32767.
 */
public static final short gate2closeleft=230;
public static final short gate2openleft=231;
public static final short gate2openingleft=232;
public static final short gate2closeright=233;
public static final short gate2openright=234;
public static final short gate2openingright=235;
}
